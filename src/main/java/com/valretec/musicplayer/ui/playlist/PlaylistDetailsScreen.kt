/*
 * Shows the tracks of one playlist, chosen by its position in the observed playlist list, under a
 * toolbar titled with the given name. The playlist view model's LiveData is observed as Compose
 * state, so the screen recomposes when playlists change. Before any playlist arrives the body
 * stays blank, an empty playlist shows a placeholder, and tapping a track hands it to the player
 * view model.
 */
package com.valretec.musicplayer.ui.playlist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valretec.musicplayer.R
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.playlist.PlaylistWithTracks
import com.valretec.musicplayer.ui.NoDataScreen
import com.valretec.musicplayer.ui.components.cards.TrackCard
import com.valretec.musicplayer.ui.components.topbar.DetailsToolbar
import com.valretec.musicplayer.ui.player.playerToolbarPadding
import com.valretec.musicplayer.util.toTracks

@Composable
fun PlaylistDetailsScreen(playlistIndex: Int, playlistName: String) {
    val player = ViewModelProvider.player
    val playlist = ViewModelProvider.playlist
    // Holds an empty list until the LiveData emits, which is why the body checks isNotEmpty before
    // indexing.
    val playlists: List<PlaylistWithTracks> = playlist.playlists.observeAsState(listOf()).value
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { DetailsToolbar(playlistName) },
    ) {
        if (playlists.isNotEmpty()) {
            // playlistIndex must be below the list size, or indexing throws.
            val tracks = playlists[playlistIndex].tracks.toTracks()
            if (tracks.isEmpty()) {
                NoDataScreen(stringResource(R.string.empty_playlist), Icons.Rounded.QueueMusic)
            } else {
                // Padding follows the current player track, leaving room for the player toolbar.
                LazyColumn(
                    Modifier.fillMaxSize(), contentPadding = playerToolbarPadding(player.track),
                ) {
                    items(tracks) { track ->
                        TrackCard(
                            track = track,
                            playlistName = playlistName,
                            isFromPlaylistScreen = true,
                            onClick = { player.playTrack(track, tracks.toList()) },
                        )
                    }
                }
            }
        }
    }
}
