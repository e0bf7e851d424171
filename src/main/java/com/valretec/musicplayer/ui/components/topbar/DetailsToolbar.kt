/*
 * Draws a medium top app bar for a details screen, with a bold one-line title and a button that
 * calls navigateUp on the shared navigation controller.
 */
package com.valretec.musicplayer.ui.components.topbar

import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.valretec.musicplayer.common.Navigator
import com.valretec.musicplayer.common.ToolbarBehavior
import com.valretec.musicplayer.ui.components.button.IconBtn

/**
 * this is toolbar used for details view
 */
@Composable
fun DetailsToolbar(
    title: String,
    colors: TopAppBarColors = toolBarColors(),
) {
    // The scroll behavior and controller are read from shared holders, not from parameters, so
    // callers cannot pass their own.
    val screenScrollableToolbar = ToolbarBehavior.scrollBehavior
    val navController = Navigator.navController

    // Maximum one line with an ellipsis keeps long titles from wrapping and growing the bar.
    MediumTopAppBar(title = {
        Text(
            text = title, fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    },
        navigationIcon = {
            IconBtn(onClick = { navController.navigateUp() })
        }, colors = colors, scrollBehavior = screenScrollableToolbar
    )
}
