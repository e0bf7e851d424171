/*
 * Navigation destinations: each Screen pairs a route pattern with a title resource and with
 * outlined and filled icons, and screens that need arguments offer show() to build a concrete
 * route. Placeholders in braces name the route arguments, using the key constants below, and
 * BOTTOM_NAV_TABS picks the screens shown as bottom tabs.
 */
package com.valretec.musicplayer.model

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Audiotrack
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.QueueMusic
import androidx.compose.material.icons.rounded.Audiotrack as RoundedAudiotrack
import androidx.compose.material.icons.rounded.Explore as RoundedExplore
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.QueueMusic as RoundedQueueMusic
import androidx.compose.material.icons.rounded.Search
import androidx.compose.ui.graphics.vector.ImageVector
import com.valretec.musicplayer.R

/**
 * Screens built without icons get the Add icon for both states.
 */
sealed class Screen(
    val route: String,
    @StringRes val title: Int,
    val icon: ImageVector= Icons.Default.Add,
    val iconSelected: ImageVector= Icons.Default.Add
) {
    object Tracks : Screen("tracks", R.string.tracks,
        Icons.Outlined.Audiotrack, Icons.Rounded.RoundedAudiotrack)
    object Explore : Screen("explore", R.string.explore,
        Icons.Outlined.Explore, Icons.Rounded.RoundedExplore)
    object Favorites : Screen("favorites", R.string.favorites,
        Icons.Outlined.FavoriteBorder, Icons.Rounded.Favorite)
    object Playlists : Screen("playlists",R.string.playlists,
        Icons.Outlined.QueueMusic, Icons.Rounded.RoundedQueueMusic)
    object Search : Screen("search",R.string.search,
        Icons.Rounded.Search, Icons.Rounded.Search)
    object PlayerFullScreen : Screen("player", R.string.tracks)
    object Folders : Screen("folders/{$TITLE_KEY}",R.string.folders){
        fun show(@StringRes title: Int) = "$FOLDERS_ROUTE/$title"
    }
    /**
     * The pattern and show() must list segments in the same order, here the index before the name.
     */
    object PlaylistDetailsScreen : Screen("$PLAYLIST_DETAILS_ROUTE/{$PLAYLIST_INDEX_KEY}/{$PLAYLIST_NAME_KEY}",R.string.tracks){
        fun show(index: Int, playlistName: String) = "$PLAYLIST_DETAILS_ROUTE/$index/$playlistName"
    }
    /**
     * show(3, 7, "Rock") gives "tracks_list_details/3/7/Rock", filling index, title_index and
     * title in that order.
     */
    object TracksList : Screen("$TRACKS_LIST_ROUTE/{$INDEX_KEY}/{$TITLE_INDEX_KEY}/{$TITLE_KEY}",R.string.tracks){
        fun show(index: Int, titleMenu: Int, title: String) = "$TRACKS_LIST_ROUTE/$index/$titleMenu/$title"
    }


}

const val PLAYLIST_GRAPH_ROUTE = "playlist_graph"
const val TRACKS_LIST_ROUTE = "tracks_list_details"
const val FOLDERS_ROUTE = "folders"
const val PLAYLIST_DETAILS_ROUTE = "playlist_details"
/**
 * Each key appears in braces in a route pattern, so renaming one changes the argument name a
 * destination reads.
 */
const val INDEX_KEY = "index"
const val PLAYLIST_INDEX_KEY = "playlist_index"
const val PLAYLIST_NAME_KEY = "playlist_name"
const val TITLE_KEY = "title"
const val TITLE_INDEX_KEY = "title_index"


/**
 * Only these five screens are tabs; PlayerFullScreen, Folders and the detail screens are reached
 * by route instead.
 */
val BOTTOM_NAV_TABS: List<Screen> = listOf(
    Screen.Tracks,
    Screen.Explore,
    Screen.Favorites,
    Screen.Playlists,
    Screen.Search
)
