package com.valretec.musicplayer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Shuffle
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.ui.components.menu.SortMenu
import com.valretec.musicplayer.ui.components.menu.SortType
import com.valretec.musicplayer.ui.theme.red

/**
 * Play all, shuffle, and the sort menu above the track list.
 */
@Composable
fun TracksControlsButtons(
    onPlayClick: () -> Unit,
    onShuffle: () -> Unit,
    onSort: (SortType) -> Unit
) {
    var sortMenuExpanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row {
            TextButton(onClick = onPlayClick) {
                Icon(Icons.Rounded.PlayArrow, contentDescription = null, tint = red)
                Text("Play all", color = red)
            }
            TextButton(onClick = onShuffle) {
                Icon(Icons.Rounded.Shuffle, contentDescription = null, tint = red)
                Text("Shuffle", color = red)
            }
        }
        Box {
            IconButton(onClick = { sortMenuExpanded = true }) {
                Icon(Icons.Rounded.Sort, contentDescription = "Sort", tint = red)
            }
            SortMenu(
                expanded = sortMenuExpanded,
                onItemClicked = onSort,
                onDismiss = { sortMenuExpanded = false }
            )
        }
    }
}
