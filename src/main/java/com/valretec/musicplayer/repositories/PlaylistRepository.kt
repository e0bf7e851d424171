package com.valretec.musicplayer.repositories

import com.valretec.musicplayer.database.PlaylistDao
import com.valretec.musicplayer.model.TrackPlaylist
import com.valretec.musicplayer.model.playlist.Playlist
import com.valretec.musicplayer.model.playlist.PlaylistTrackCrossRef
import javax.inject.Inject

class PlaylistRepository @Inject constructor(
    private val playlistDao: PlaylistDao
) {
    fun getPlaylistsWithTracks() = playlistDao.getPlaylistsWithTracks()

    suspend fun insertPlaylist(playlist: Playlist) = playlistDao.insertPlaylist(playlist)

    suspend fun insertTrack(playlistTrackCrossRef: PlaylistTrackCrossRef, track: TrackPlaylist) =
        playlistDao.insertTrack(playlistTrackCrossRef, track)

    suspend fun deletePlaylist(playlist: Playlist) = playlistDao.deletePlaylist(playlist)

    suspend fun deleteTracks(playlistTracks: List<PlaylistTrackCrossRef>) =
        playlistDao.deleteTracks(playlistTracks)

    suspend fun deleteTrack(playlistTrackCrossRef: PlaylistTrackCrossRef) =
        playlistDao.deleteTrack(playlistTrackCrossRef)
}
