/*
 * Shows a dropdown listing every SortType in declaration order and reports the one tapped. The
 * caller owns visibility: it passes expanded and must set it false in onDismiss.
 */
package com.valretec.musicplayer.ui.components.menu

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun SortMenu(
    expanded: Boolean,
    onItemClicked: (SortType) -> Unit,
    onDismiss: () -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            onDismiss.invoke()
        }
    ) {
        // A divider goes before every entry but the first, so six entries get five dividers
        // between them.
        SortType.values().forEachIndexed { index, sortType ->
            if (index != 0) {
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                )
            }
            // Dismissal is requested before the choice is reported, so the caller can close the
            // menu first.
            DropdownMenuItem(
                onClick = {
                    onDismiss.invoke()
                    onItemClicked.invoke(sortType)
                }
            ) {
                // The text colour follows the system dark setting rather than the app theme.
                Text(
                    text = stringResource(id = sortType.title),
                    color = if (isSystemInDarkTheme()) Color.White else Color.Black
                )
            }
        }
    }
}
