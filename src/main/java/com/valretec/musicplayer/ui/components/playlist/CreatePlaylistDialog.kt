/*
 * Shows a dialog that asks for a new playlist name, checks it against the names of the playlists
 * observed from the view model, and on confirm creates the playlist and can add a track to it.
 * Each edit to the text field updates three values together: the text, the create button's enabled
 * flag and the error message. The create button inserts the playlist, then inserts the track if
 * one was passed, then closes the dialog.
 */
package com.valretec.musicplayer.ui.components.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valretec.musicplayer.R
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.model.playlist.Playlist
import com.valretec.musicplayer.ui.components.BaseDialog
import com.valretec.musicplayer.ui.theme.red
import com.valretec.musicplayer.viewmodel.PlaylistViewModel

@Composable
fun CreatePlaylistDialog(
    track: Track? = null,
    playlistViewModel: PlaylistViewModel,
    onDismissRequest: () -> Unit = {}
) {

    // The list is empty until the LiveData emits, so before then no name counts as a duplicate. It
    // is rebuilt on every recomposition.
    val playlists: List<String> =
        playlistViewModel.playlists.observeAsState(listOf()).value.map {
            it.playlist.playlistName
        }

    var text by remember {
        mutableStateOf(TextFieldValue(""))
    }
    // An empty string means no error. The red Text below is still laid out, just with no text.
    var textError by remember {
        mutableStateOf("")
    }

    // Starts false, so Create stays disabled until an edit produces a usable name.
    var btnCreateEnabled by remember {
        mutableStateOf(false)
    }
    // Resolved here because stringResource is composable and cannot be called inside the
    // onValueChange lambda.
    val playlistExists = stringResource(R.string.playlist_already_exists)

    BaseDialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.create_playlist),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h6
            )
            Spacer(Modifier.height(16.dp))
            OutlinedTextField(
                value = text,
                onValueChange = {
                    text = it
                    btnCreateEnabled = (it.text.isNotBlank() && (it.text !in playlists))
                    textError = if (it.text in playlists) playlistExists else ""
                },
                label = { Text(stringResource(R.string.folder_name)) }
            )
            Text(
                text = textError,
                modifier = Modifier.fillMaxWidth(),
                color = red,
                fontSize = 11.sp
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = onDismissRequest,
                ) {
                    Text(text = stringResource(R.string.cancel))
                }
                // The track is inserted under text.text, the same untrimmed name just given to the
                // new Playlist, whose second argument is the current time in milliseconds.
                TextButton(
                    onClick = {
                        playlistViewModel.insertPlaylist(Playlist(text.text, System.currentTimeMillis()))
                        if(track != null) playlistViewModel.insertTrack(text.text, track)
                        onDismissRequest()
                    },
                    enabled = btnCreateEnabled
                ) {
                    Text(text = stringResource(R.string.create))
                }
            }
        }
    }
}
