/*
 * Renders a tappable icon: IconBtn wraps a Material3 IconButton around one Icon, with caller
 * padding outside a fixed 36 dp box and a tint that defaults from the system dark-theme flag; the
 * preview uses only defaults and a no-op click.
 */
package com.valretec.musicplayer.ui.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valretec.musicplayer.ui.theme.gray900

@Preview
@Composable
fun IconBtnPreview() {
    IconBtn(onClick = {})
}

@Composable
fun IconBtn(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(16.dp),
    icon: ImageVector = Icons.Rounded.ArrowBack,
    tint: Color = if (isSystemInDarkTheme()) Color.White else gray900,
    onClick: () -> Unit
) {
    // Padding is applied before size, so the 36 dp box sits inside it; with the default 16 dp on
    // every side the button takes 68 dp across.
    IconButton(
        onClick = onClick, modifier = modifier
            .padding(paddingValues)
            .size(36.dp)
            .background(Color.Transparent, CircleShape)
    ) {
        // A null content description leaves the icon without a spoken label for accessibility
        // services.
        Icon(imageVector = icon, contentDescription = null, tint = tint)
    }
}
