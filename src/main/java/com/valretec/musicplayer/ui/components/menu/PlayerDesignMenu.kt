/*
 * Shows a dropdown menu that lists every player design and saves the one the user taps through the
 * settings view model. The current design comes from a flow collected into state and is compared
 * with each enum constant's ordinal, so the matching item gets a small red dot. Tapping an item
 * closes the menu and then saves that ordinal.
 */
package com.valretec.musicplayer.ui.components.menu

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.repositories.SettingsRepository
import com.valretec.musicplayer.ui.theme.red

@Composable
fun PlayerDesignMenu(expanded: Boolean, onDismiss: () -> Unit = {}) {
    val settingsViewModel = ViewModelProvider.settings
    // Until the flow emits, the repository default is used, so the dot may briefly mark that
    // design.
    val playerDesign by settingsViewModel.playerDesign
        .collectAsState(initial = SettingsRepository.PLAYER_DESIGN_DEFAULT_VALUE)
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
    ) {
        // Items appear in enum declaration order, and a divider goes before every item except the
        // first.
        for (e in PlayerDesignType.values().withIndex()) {
            if (e.index != 0)
                Divider(modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth())
            DropdownMenuItem(
                onClick = {
                    onDismiss()
                    settingsViewModel.setPlayerDesign(e.value.ordinal)
                }
            ) {
                // Mark the currently selected design
                if (playerDesign == e.value.ordinal) {
                    Icon(
                        Icons.Rounded.Circle,
                        null,
                        modifier = Modifier.size(4.dp),
                        tint = red
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                }
                Text(
                    text = stringResource(id = e.value.title),
                    color = if (isSystemInDarkTheme()) Color.White else Color.Black
                )
            }
        }
    }
}
