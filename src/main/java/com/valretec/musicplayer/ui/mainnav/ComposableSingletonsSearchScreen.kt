/*
 * Provides one fixed composable that draws the rounded search icon tinted with the theme red, with
 * "Search" as its content description.
 */
package com.valretec.musicplayer.ui.mainnav

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import com.valretec.musicplayer.ui.theme.red

val searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Search,
        contentDescription = "Search",
        tint = red
    )
}
