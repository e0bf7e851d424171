/*
 * Shows the playlists from the shared playlist view model as a two-column grid, with a floating
 * button that opens a dialog for creating a new playlist. An empty list replaces the grid with a
 * placeholder screen. Tapping a card either shows a message, when that playlist has no tracks, or
 * navigates to its details route, built from the card's list index and playlist name. Whether the
 * dialog is shown is kept in local remembered state: the button sets it and the dialog's callback
 * clears it.
 */
package com.valretec.musicplayer.ui.mainnav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.R
import com.valretec.musicplayer.common.Navigator
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.Screen
import com.valretec.musicplayer.ui.NoDataScreen
import com.valretec.musicplayer.ui.components.button.ExpandableFAB
import com.valretec.musicplayer.ui.components.cards.PlaylistCard
import com.valretec.musicplayer.ui.components.playlist.CreatePlaylistDialog
import com.valretec.musicplayer.util.message

@Composable
fun PlaylistsScreen() {
    val viewModel = ViewModelProvider.playlist
    // The empty-list initial value is used until the LiveData emits, so the placeholder screen
    // appears on the first frame before any playlists arrive.
    val playlists = viewModel.playlists.observeAsState(listOf()).value
    val navController = Navigator.navController
    val context = LocalContext.current
    // Resolved here during composition because stringResource is composable and cannot be called
    // from inside the card's onClick lambda.
    val emptyMessage = stringResource(R.string.empty_playlist)
    // Created outside the grid so the FAB's expanded state can read the scroll position.
    val gridState = rememberLazyGridState()
    var showCreatePlaylistDialog by remember {
        mutableStateOf(false)
    }
    // The FAB stays expanded while the grid is scrolled to its first item.
    val fabExpanded by remember { derivedStateOf { gridState.firstVisibleItemIndex == 0 } }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        floatingActionButton = {
            ExpandableFAB(
                expanded = fabExpanded,
                onClick = {
                    showCreatePlaylistDialog = true
                }
            )
        },
        content = {
            if (playlists.isEmpty()) {
                NoDataScreen(
                    text = stringResource(R.string.no_playlists),
                    icon = Icons.Rounded.QueueMusic
                )
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = PaddingValues(
                        bottom = 88.dp,
                        start = 16.dp,
                        end = 16.dp,
                        top = 16.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The index is the playlist's position in the list at the time of the tap, so
                    // the details route depends on the current list order.
                    itemsIndexed(playlists) { index, it ->
                        PlaylistCard(
                            playlist = it,
                            onClick = {
                                if (it.tracks.isEmpty()) {
                                    // A playlist with no tracks never reaches the details screen;
                                    // the user only gets the empty-playlist message.
                                    context.message(emptyMessage)
                                } else {
                                    navController.navigate(
                                        Screen.PlaylistDetailsScreen.show(
                                            index, it.playlist.playlistName
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    )

    // The dialog is composed only while the flag is true; its trailing lambda resets the flag,
    // which removes the dialog from composition.
    if (showCreatePlaylistDialog) {
        CreatePlaylistDialog(playlistViewModel = viewModel) {
            showCreatePlaylistDialog = false
        }
    }
}
