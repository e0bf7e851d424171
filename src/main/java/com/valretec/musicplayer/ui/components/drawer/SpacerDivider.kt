/*
 * Puts vertical room between drawer sections, either empty or with a horizontal line in the
 * middle.
 */
package com.valretec.musicplayer.ui.components.drawer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A gap of the given height, or a divider with that much room above and below.
 */
@Composable
fun SpacerDivider(isSpacerInsteadOfDivider: Boolean = false, padding: Dp = 16.dp) {
    if (isSpacerInsteadOfDivider) {
        Spacer(modifier = Modifier.height(padding))
    } else {
        // The padding goes above and below the line, so the default gives 32dp of room plus the
        // divider's own thickness.
        Divider(modifier = Modifier.padding(vertical = padding))
    }
}
