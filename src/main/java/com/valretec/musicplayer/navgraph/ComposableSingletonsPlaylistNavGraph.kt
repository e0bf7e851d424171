package com.valretec.musicplayer.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.valretec.musicplayer.R
import com.valretec.musicplayer.ui.mainnav.PlaylistsScreen
import com.valretec.musicplayer.ui.playlist.PlaylistDetailsScreen

internal object ComposableSingletonsPlaylistNavGraph {
    @Suppress("ktlint:standard:function-naming")
    val lambda1: @Composable (NavBackStackEntry) -> Unit =
        {
            PlaylistsScreen()
        }

    /**
     * With no arguments bundle nothing is composed. A missing "playlist_name" falls back to the
     * app name.
     */
    @Suppress("ktlint:standard:function-naming")
    val lambda2: @Composable (NavBackStackEntry) -> Unit =
        { navBackStackEntry ->
            navBackStackEntry.arguments?.run {
                // getInt gives 0 when the key is absent, so a missing index is passed on as 0
                // rather than rejected.
                val playListIndex = getInt("playlist_index")
                PlaylistDetailsScreen(
                    playlistIndex = playListIndex,
                    playlistName = getString("playlist_name", stringResource(id = R.string.app_name)),
                )
            }
        }
}
