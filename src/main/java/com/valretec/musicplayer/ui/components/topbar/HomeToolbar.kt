/*
 * Shows the home screen's medium top app bar only while the home state asks for the top and bottom
 * bars, animating it in and out. The public wrapper takes the state plus colors that default to
 * toolBarColors() and hands both to the private bar. The private bar reads its title from the
 * state and uses a shared scroll behavior. Its menu button opens the drawer through the state's
 * coroutine scope.
 */
package com.valretec.musicplayer.ui.components.topbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.valretec.musicplayer.common.HomeScreenState
import com.valretec.musicplayer.common.ToolbarBehavior
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeToolbarAnimated(
    homeState: HomeScreenState,
    colors: TopAppBarColors = toolBarColors()
){
    // When showTopBottomBar turns false, the bar plays its exit animation and then leaves the
    // layout, so no space is kept for it.
    AnimatedVisibility(visible = homeState.showTopBottomBar) {
        HomeToolbar(state = homeState,
            colors = colors)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HomeToolbar(state: HomeScreenState, colors: TopAppBarColors) {
    // Taken from ToolbarBehavior rather than created here, so any scrolling content wired to that
    // same behavior drives this bar's collapse and scrolled color.
    val scrollBehavior : TopAppBarScrollBehavior = ToolbarBehavior.scrollBehavior
    // A long title stays on one line and ends in an ellipsis instead of wrapping.
    MediumTopAppBar(title = {
        Text(text = state.topBarTitle,
            fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1)
    },
        navigationIcon = {
            IconButton(onClick = {
                // open navigation drawer
                state.scope.launch {
                    // open() is a suspend call that animates the drawer, so it must run in a
                    // coroutine launched from the state's scope.
                    state.scaffoldState.drawerState.open()
                }
            }) {
                Icon(imageVector = Icons.Default.Menu, contentDescription = "Menu Open")
            }
        },
        colors = colors,
        scrollBehavior = scrollBehavior)
}
