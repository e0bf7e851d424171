/*
 * Holds the composable bodies for the playlist destinations, each a lambda over a
 * NavBackStackEntry. The playlists list ignores the entry. The details body reads the playlist
 * index and name from the entry's argument bundle and hands them to PlaylistDetailsScreen.
 */
package com.valretec.musicplayer.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.valretec.musicplayer.R
import com.valretec.musicplayer.model.PLAYLIST_INDEX_KEY
import com.valretec.musicplayer.model.PLAYLIST_NAME_KEY
import com.valretec.musicplayer.ui.mainnav.PlaylistsScreen
import com.valretec.musicplayer.ui.playlist.PlaylistDetailsScreen

internal object ComposableSingletonsPlaylistNavGraph {
    val playlistsScreen: @Composable (NavBackStackEntry) -> Unit =
        {
            PlaylistsScreen()
        }

    /**
     * With no arguments bundle nothing is composed. A missing playlist name falls back to the
     * app name.
     */
    val playlistDetailsScreen: @Composable (NavBackStackEntry) -> Unit =
        { navBackStackEntry ->
            navBackStackEntry.arguments?.run {
                // A missing index key yields 0 from getInt. The app-name fallback is looked up on
                // every composition, even when a name is present, because it is evaluated as the
                // default argument.
                PlaylistDetailsScreen(
                    playlistIndex = getInt(PLAYLIST_INDEX_KEY),
                    playlistName = getString(PLAYLIST_NAME_KEY, stringResource(id = R.string.app_name)),
                )
            }
        }
}
