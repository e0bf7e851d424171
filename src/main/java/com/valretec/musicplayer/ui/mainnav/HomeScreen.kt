/*
 * Builds the music player's home scaffold. HomeScreen creates one HomeScreenState and passes it to
 * the animated top toolbar, bottom bar, drawer and player toolbar, so they all work on the same
 * scaffold and drawer state. Scrolling in the content drives the shared toolbar scroll behavior,
 * and a back press is used to close an open drawer.
 */
package com.valretec.musicplayer.ui.mainnav

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import com.valretec.musicplayer.common.HomeScreenState
import com.valretec.musicplayer.common.InitViewModels
import com.valretec.musicplayer.common.ToolbarBehavior
import com.valretec.musicplayer.common.rememberHomeState
import com.valretec.musicplayer.navgraph.RootNavGraph
import com.valretec.musicplayer.ui.components.bottombar.BottomBarAnimated
import com.valretec.musicplayer.ui.components.topbar.HomeToolbarAnimated
import com.valretec.musicplayer.ui.player.PlayerToolbarAnimated
import com.valretec.musicplayer.ui.theme.gray900
import com.valretec.musicplayer.util.BannerAd

import kotlinx.coroutines.launch

@Composable
fun MusicPlayerApp() {
    InitViewModels {
        navControllerContent()
    }
}

@Composable
internal fun HomeScreen() {
    // This single state instance is shared by every child below and by the back handler, so all of
    // them act on the same scaffold.
    val state = rememberHomeState()

    HideDrawerOnBackClick(state)

    // The nested scroll connection passes the content's scroll deltas to the shared toolbar
    // behavior.
    Scaffold(modifier = Modifier.nestedScroll(ToolbarBehavior.scrollBehavior.nestedScrollConnection),
        scaffoldState = state.scaffoldState, topBar = {
            Column(
                modifier = Modifier, verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HomeToolbarAnimated(state)
                BannerAd()
            }
        }, bottomBar = {
            BottomBarAnimated(state)
        }, drawerContent = {
            DrawersScreen(state)
        }, drawerShape = RoundedCornerShape(
            topEnd = 16.dp, bottomEnd = 16.dp,
        ), drawerBackgroundColor = if (isSystemInDarkTheme()) {
            gray900
        } else {
            Color.White
        }, content = {
            RootNavGraph(modifier = Modifier.padding(it))
            PlayerToolbarAnimated(paddingValues = it, state)
        })
}

@Composable
fun HideDrawerOnBackClick(homeScreenState: HomeScreenState) {
    // Enabled only while the drawer is open, so other back presses reach other handlers.
    BackHandler(homeScreenState.scaffoldState.drawerState.isOpen) {
        // close() suspends, so it runs in the state's coroutine scope rather than directly in the
        // callback.
        homeScreenState.scope.launch { homeScreenState.scaffoldState.drawerState.close() }
    }
}
