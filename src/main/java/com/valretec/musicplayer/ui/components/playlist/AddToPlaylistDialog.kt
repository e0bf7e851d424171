/*
 * Shows a dialog that lists the user's playlists so one track can be added to one of them, or
 * passed on to a create-playlist dialog. Playlists come from the view model's LiveData, observed
 * as Compose state. Tapping a playlist checks whether the track is already in it, then either
 * inserts the track through the view model or shows a message. Pressing Create sets a local flag,
 * and CreatePlaylistDialog is then composed next to this dialog. Its callback clears the flag and
 * closes this dialog as well.
 */
package com.valretec.musicplayer.ui.components.playlist

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.R
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.BaseDialog
import com.valretec.musicplayer.util.message
import com.valretec.musicplayer.util.toTracks
import com.valretec.musicplayer.viewmodel.PlaylistViewModel

@Composable
fun AddToPlaylistDialog(
    track: Track,
    playlistViewModel: PlaylistViewModel,
    onDismissRequest: () -> Unit = {},
) {
    // The initial empty list means the no-playlists text shows until the LiveData delivers its
    // first value.
    val playlists by playlistViewModel.playlists.observeAsState(emptyList())
    // Remembered so the flag survives recomposition; it resets to false if this composable leaves
    // composition.
    var showCreatePlaylistDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    BaseDialog(onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(250.dp, 350.dp)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
        ) {
            Text(stringResource(R.string.playlists), style = MaterialTheme.typography.h6)
            Spacer(Modifier.height(16.dp))
            // Both branches use weight(1f) so the message or list fills the height left within the
            // 250–350 dp bounds, which keeps the button row at the bottom.
            if (playlists.isEmpty()) {
                Text(
                    text = stringResource(R.string.no_playlists),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    color = if (isSystemInDarkTheme()) Color.White else Color.Black,
                    textAlign = TextAlign.Center
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    items(playlists) { playlist ->
                        val playlistName = playlist.playlist.playlistName
                        // Converts the playlist's stored tracks with toTracks and checks for the
                        // track by equality. If it is found, nothing is inserted. The dialog is
                        // dismissed in both cases.
                        TextButton(
                            onClick = {
                                val tracks = playlist.tracks.toTracks()
                                if (tracks.contains(track)) {
                                    context.message("Track already exist in the playlist")
                                } else {
                                    // The playlist is identified to the view model by its name,
                                    // not by the playlist object.
                                    playlistViewModel.insertTrack(playlistName, track)
                                }
                                onDismissRequest()
                            },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The text colour follows the system dark-theme setting rather than
                            // the MaterialTheme colours.
                            Text(playlistName, color = if (isSystemInDarkTheme()) Color.White else Color.Black)
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = { showCreatePlaylistDialog = true }) {
                    Text(stringResource(R.string.create))
                }
            }
        }
    }

    if (showCreatePlaylistDialog) {
        // The trailing lambda clears the flag and also calls this dialog's onDismissRequest, so
        // whenever the create dialog invokes it, both dialogs close together.
        CreatePlaylistDialog(track, playlistViewModel) {
            showCreatePlaylistDialog = false
            onDismissRequest()
        }
    }
}
