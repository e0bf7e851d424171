/*
 * Shows drawer text in white on a dark system theme and black otherwise, at 14sp unless a size is
 * given.
 */
package com.valretec.musicplayer.ui.components.drawer

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun DrawerText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit = 14.sp
) {
    // The colour follows the system setting rather than MaterialTheme, so it ignores any theme
    // colours set above.
    Text(
        text = text,
        modifier = modifier,
        color = if (isSystemInDarkTheme()) Color.White else Color.Black,
        fontSize = fontSize
    )
}
