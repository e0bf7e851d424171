/*
 * Builds the rows of a navigation drawer. Both public composables make a full-width 46dp row whose
 * right end is rounded into a half-pill. Each hands its contents to the private DrawerButton,
 * which lays out a gap, the icon, a wider gap and the title text. DrawerNavigationItem marks the
 * selected screen with red content and a faint red background. DrawerItem keeps the theme's plain
 * text colour and has no background.
 */
package com.valretec.musicplayer.ui.components.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valretec.musicplayer.model.Screen
import com.valretec.musicplayer.ui.theme.red

@Composable
fun DrawerNavigationItem(
    screen: Screen,
    selected: Boolean,
    onItemClick: (Screen) -> Unit
) {
    val isInDarkTheme = isSystemInDarkTheme()
    val contentTextColor = if (isInDarkTheme) Color.White else Color.Black
    val contentColor = if (selected) red else contentTextColor
    // The first argument of Color.copy is alpha, so the selected row is red at 15% opacity.
    val backgroundColor = if (selected) red.copy(0.15f) else Color.Transparent
    // The chosen icon must not be null, because the !! assertion throws if it is.
    val icon = (if (selected) screen.iconSelected else screen.icon)!!

    // The end padding comes before the clip, which leaves an 8dp gap right of the highlight. The
    // click area is set after the inner 8dp padding, so it is smaller than the tinted shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .padding(end = 8.dp)
            .clip(RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50))
            .background(backgroundColor)
            .padding(8.dp)
            .clickable { onItemClick(screen) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        DrawerButton(screen.title, icon, contentColor)
    }
}

@Composable
fun DrawerItem(
    title: Int,
    icon: ImageVector,
    onItemClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .clip(RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50))
            .padding(8.dp)
            .clickable(onClick = onItemClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DrawerButton(title, icon)
    }
}

/**
 * The default colour repeats the theme rule in DrawerNavigationItem, so unselected rows and
 * DrawerItem rows look the same.
 */
@Composable
private fun DrawerButton(
    title: Int,
    icon: ImageVector,
    color: Color = if (isSystemInDarkTheme()) Color.White else Color.Black
) {
    Spacer(modifier = Modifier.width(8.dp))
    Icon(imageVector = icon, contentDescription = null, tint = color)
    Spacer(modifier = Modifier.width(16.dp))
    // The title is a string resource id that is resolved here.
    Text(text = stringResource(id = title), color = color)
}
