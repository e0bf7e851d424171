/*
 * Holds one reusable composable lambda that draws the rounded list icon, labelled "Menu" for
 * accessibility.
 */
package com.valretec.musicplayer.ui.components.topbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.List
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsHomeToolbar {
    @JvmField
    internal val menuIcon : @Composable () -> Unit =
    @Composable {
        // The tint follows the system dark setting, white when dark and black otherwise, rather
        // than the app's color scheme.
        Icon(Icons.Rounded.List,"Menu", tint = if (isSystemInDarkTheme()) Color.White else Color.Black)
    }
}
