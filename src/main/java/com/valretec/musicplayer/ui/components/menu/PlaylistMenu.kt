/*
 * Shows a dropdown of every playlist action and hands the chosen one to onActionClick; the caller
 * opens and closes it through isExpanded and onDismiss.
 */
package com.valretec.musicplayer.ui.components.menu

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun PlaylistMenu(
    isExpanded: Boolean,
    onActionClick: (PlaylistTypeAction) -> Unit,
    onDismiss: () -> Unit
) {
    DropdownMenu(expanded = isExpanded, onDismissRequest = onDismiss) {
        PlaylistTypeAction.values().forEach { action ->
            DropdownMenuItem(onClick = { onActionClick(action) }) {
                Text(action.title)
            }
        }
    }
}
