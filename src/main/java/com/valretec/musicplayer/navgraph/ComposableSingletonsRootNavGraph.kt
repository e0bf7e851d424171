/*
 * Supplies the composable bodies for the root navigation graph's destinations, each a lambda over
 * a NavBackStackEntry. Five of them ignore the entry and compose their screen with no arguments.
 * The folders and tracks-list bodies instead pull values from the entry's argument bundle.
 * Whatever navigates to those two must store the keys with the types these readers expect.
 */
package com.valretec.musicplayer.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.valretec.musicplayer.R
import com.valretec.musicplayer.model.INDEX_KEY
import com.valretec.musicplayer.model.TITLE_INDEX_KEY
import com.valretec.musicplayer.model.TITLE_KEY
import com.valretec.musicplayer.ui.TracksListScreen
import com.valretec.musicplayer.ui.folder.FoldersScreen
import com.valretec.musicplayer.ui.mainnav.ExploreScreen
import com.valretec.musicplayer.ui.mainnav.FavoritesScreen
import com.valretec.musicplayer.ui.mainnav.SearchScreen
import com.valretec.musicplayer.ui.mainnav.TracksScreen
import com.valretec.musicplayer.ui.player.PlayerFullScreen

internal object ComposableSingletonsRootNavGraph {
    val tracksScreen: @Composable (NavBackStackEntry) -> Unit =
        {
            TracksScreen()
        }

    val exploreScreen: @Composable (NavBackStackEntry) -> Unit =
        {
            ExploreScreen()
        }

    val favoritesScreen: @Composable (NavBackStackEntry) -> Unit =
        {
            FavoritesScreen()
        }

    val playerFullScreen: @Composable (NavBackStackEntry) -> Unit =
        {
            PlayerFullScreen()
        }

    val searchScreen: @Composable (NavBackStackEntry) -> Unit =
        {
            SearchScreen()
        }

    /**
     * Nothing is composed when the entry has no arguments. An absent title key is passed on as 0.
     */
    val foldersScreen: @Composable (NavBackStackEntry) -> Unit =
        { navBackStackEntry ->
            navBackStackEntry.arguments?.run {
                // TITLE_KEY is read as an Int here but as a String in tracksListScreen, so each
                // route must store a value of the type its own reader uses.
                FoldersScreen(
                    title = getInt(TITLE_KEY),
                )
            }
        }

    /**
     * The keys must match those set when navigating here. Absent ints arrive as 0, and an absent
     * title string becomes the app name.
     */
    val tracksListScreen: @Composable (NavBackStackEntry) -> Unit =
        { navBackStackEntry ->
            navBackStackEntry.arguments?.run {
                // Each value comes from its own key. For example, a bundle holding only
                // INDEX_KEY=3 gives index 3, titleMenu 0 and the app name as title.
                TracksListScreen(
                    index = getInt(INDEX_KEY),
                    titleMenu = getInt(TITLE_INDEX_KEY),
                    title = getString(TITLE_KEY, stringResource(id = R.string.app_name)),
                )
            }
        }
}
