/*
 * Builds the track menu's items and reports the one clicked; whether the menu is open is the
 * caller's state.
 */
package com.valretec.musicplayer.ui.components.menu

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * A track's actions: share, the one favorite action given, add to playlist, and removal from the
 * playlist only on the playlist screen.
 */
@Composable
fun TrackMenu(
    trackMenuState: Boolean,
    isFromPlaylistScreen: Boolean,
    favoriteAction: TrackTypeAction,
    onMenuClick: (TrackTypeAction) -> Unit,
    onDismiss: () -> Unit
) {
    // listOfNotNull drops the null, so outside the playlist screen three items show; from it, with
    // ADD_TO_FAVORITES, they are Share, Add to favorites, Add to playlist and Remove from
    // playlist.
    val actions = listOfNotNull(
        TrackTypeAction.SHARE,
        favoriteAction,
        TrackTypeAction.ADD_TO_PLAYLIST,
        if (isFromPlaylistScreen) TrackTypeAction.DELETE_FROM_PLAYLIST else null
    )
    DropdownMenu(expanded = trackMenuState, onDismissRequest = onDismiss) {
        actions.forEach { action ->
            DropdownMenuItem(onClick = { onMenuClick(action) }) {
                Text(action.title)
            }
        }
    }
}
