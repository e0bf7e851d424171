package com.valretec.musicplayer.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.valretec.musicplayer.R
import com.valretec.musicplayer.ui.TracksListScreen
import com.valretec.musicplayer.ui.folder.FoldersScreen
import com.valretec.musicplayer.ui.mainnav.ExploreScreen
import com.valretec.musicplayer.ui.mainnav.FavoritesScreen
import com.valretec.musicplayer.ui.mainnav.SearchScreen
import com.valretec.musicplayer.ui.mainnav.TracksScreen
import com.valretec.musicplayer.ui.player.PlayerFullScreen

/**
 * Each lambda is held in an object val, so every destination reuses one instance across
 * recompositions.
 */
internal object ComposableSingletonsRootNavGraph {
    @Suppress("ktlint:standard:function-naming")
    val lambda1: @Composable (NavBackStackEntry) -> Unit =
        {
            TracksScreen()
        }

    @Suppress("ktlint:standard:function-naming")
    val lambda2: @Composable (NavBackStackEntry) -> Unit =
        {
            ExploreScreen()
        }

    @Suppress("ktlint:standard:function-naming")
    val lambda3: @Composable (NavBackStackEntry) -> Unit =
        {
            FavoritesScreen()
        }

    @Suppress("ktlint:standard:function-naming")
    val lambda4: @Composable (NavBackStackEntry) -> Unit =
        {
            PlayerFullScreen()
        }

    @Suppress("ktlint:standard:function-naming")
    val lambda5: @Composable (NavBackStackEntry) -> Unit =
        {
            SearchScreen()
        }

    /**
     * Nothing is composed when the entry has no arguments. An absent "title" key is passed on as
     * 0.
     */
    @Suppress("ktlint:standard:function-naming")
    val lambda6: @Composable (NavBackStackEntry) -> Unit =
        { navBackStackEntry ->
            navBackStackEntry.arguments?.run {
                FoldersScreen(
                    title = getInt("title"),
                )
            }
        }

    /**
     * The keys must match those set when navigating here. Absent ints arrive as 0, and an absent
     * "title" string becomes the app name.
     */
    @Suppress("ktlint:standard:function-naming")
    val lambda7: @Composable (NavBackStackEntry) -> Unit =
        { navBackStackEntry ->
            navBackStackEntry.arguments?.run {
                TracksListScreen(
                    index = getInt("index"),
                    titleMenu = getInt("title_index"),
                    title = getString("title", stringResource(id = R.string.app_name)),
                )
            }
        }
}
