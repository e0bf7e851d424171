/*
 * Manages playlists and their membership through PlaylistRepository. Each write runs on the IO
 * dispatcher and returns the launched Job. A track belongs to a playlist through a
 * PlaylistTrackCrossRef that pairs the playlist name with the track id.
 */
package com.valretec.musicplayer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.model.TrackPlaylist
import com.valretec.musicplayer.model.playlist.Playlist
import com.valretec.musicplayer.model.playlist.PlaylistTrackCrossRef
import com.valretec.musicplayer.repositories.PlaylistRepository
import com.valretec.musicplayer.util.toTrackPlaylist

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository
) : ViewModel() {
    val playlists = playlistRepository.getPlaylistsWithTracks()

    fun insertPlaylist(playlist: Playlist) = viewModelScope.launch(Dispatchers.IO) {
        playlistRepository.insertPlaylist(playlist)
    }

    /**
     * Passes both the link row and a TrackPlaylist copy of the track, so the repository gets the
     * link and the track data together.
     */
    fun insertTrack(playlistName: String, track: Track) = viewModelScope.launch(Dispatchers.IO) {
        playlistRepository.insertTrack(
            PlaylistTrackCrossRef(playlistName, track.id),
            track.toTrackPlaylist()
        )
    }

    fun deletePlaylist(playlist: Playlist) = viewModelScope.launch(Dispatchers.IO) {
        playlistRepository.deletePlaylist(playlist)
    }

    fun deleteTracks(playlistName: String, tracks: List<TrackPlaylist>) =
        viewModelScope.launch(Dispatchers.IO) {
            // Builds one cross-ref per track, all sharing the same playlist name, so only the
            // links are removed rather than the TrackPlaylist rows.
            playlistRepository.deleteTracks(tracks.map {
                PlaylistTrackCrossRef(playlistName, it.id)
            })
        }

    /**
     * Takes a bare id rather than a track, producing the same link key as deleteTracks does for a
     * single item.
     */
    fun deleteTrack(playlistName: String, id: Long) = viewModelScope.launch(Dispatchers.IO) {
        playlistRepository.deleteTrack(PlaylistTrackCrossRef(playlistName, id))
    }
}
