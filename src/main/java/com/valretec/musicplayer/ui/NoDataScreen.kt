/*
 * Shows a full-screen placeholder with an icon centered above a caption. Both colors follow the
 * system dark-theme setting. With no arguments it shows a heart and "No favorites"; callers can
 * pass their own text and icon.
 */
package com.valretec.musicplayer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valretec.musicplayer.ui.theme.red

@Composable
fun NoDataScreen(
    text: String = "No favorites",
    icon: ImageVector = Icons.Rounded.Favorite
) {
    // Dark theme gives a red icon with white text; light theme gives a black icon with gray text.
    // The setting is read once for each value.
    val iconTint = if(isSystemInDarkTheme()) red else Color.Black
    val textColor = if(isSystemInDarkTheme()) Color.White else Color.Gray
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services, so
        // only the caption is announced.
        Image(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(86.dp),
            colorFilter = ColorFilter.tint(iconTint)
        )

        // Puts a fixed 16dp gap between the 86dp icon and the caption.
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = text,
            color = textColor,
            fontSize = 22.sp
        )
    }
}
