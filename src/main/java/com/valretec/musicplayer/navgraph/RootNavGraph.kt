package com.valretec.musicplayer.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.valretec.musicplayer.common.Navigator
import com.valretec.musicplayer.model.INDEX_KEY
import com.valretec.musicplayer.model.PLAYLIST_GRAPH_ROUTE
import com.valretec.musicplayer.model.PLAYLIST_INDEX_KEY
import com.valretec.musicplayer.model.PLAYLIST_NAME_KEY
import com.valretec.musicplayer.model.Screen
import com.valretec.musicplayer.model.TITLE_INDEX_KEY
import com.valretec.musicplayer.model.TITLE_KEY

@Composable
fun RootNavGraph(modifier: Modifier = Modifier) {
    NavHost(
        navController = Navigator.navController,
        startDestination = Screen.Tracks.route,
        modifier = modifier
    ) {
        composable(Screen.Tracks.route) { ComposableSingletonsRootNavGraph.tracksScreen(it) }
        composable(Screen.Explore.route) { ComposableSingletonsRootNavGraph.exploreScreen(it) }
        composable(Screen.Favorites.route) { ComposableSingletonsRootNavGraph.favoritesScreen(it) }
        composable(Screen.PlayerFullScreen.route) { ComposableSingletonsRootNavGraph.playerFullScreen(it) }
        composable(Screen.Search.route) { ComposableSingletonsRootNavGraph.searchScreen(it) }
        composable(
            Screen.Folders.route,
            arguments = listOf(navArgument(TITLE_KEY) { type = NavType.IntType })
        ) { ComposableSingletonsRootNavGraph.foldersScreen(it) }
        composable(
            Screen.TracksList.route,
            arguments = listOf(
                navArgument(INDEX_KEY) { type = NavType.IntType },
                navArgument(TITLE_INDEX_KEY) { type = NavType.IntType },
                navArgument(TITLE_KEY) { type = NavType.StringType }
            )
        ) { ComposableSingletonsRootNavGraph.tracksListScreen(it) }
        playlistNavGraph()
    }
}

fun NavGraphBuilder.playlistNavGraph() {
    navigation(startDestination = Screen.Playlists.route, route = PLAYLIST_GRAPH_ROUTE) {
        composable(Screen.Playlists.route) { ComposableSingletonsPlaylistNavGraph.playlistsScreen(it) }
        composable(
            Screen.PlaylistDetailsScreen.route,
            arguments = listOf(
                navArgument(PLAYLIST_INDEX_KEY) { type = NavType.IntType },
                navArgument(PLAYLIST_NAME_KEY) { type = NavType.StringType }
            )
        ) { ComposableSingletonsPlaylistNavGraph.playlistDetailsScreen(it) }
    }
}
