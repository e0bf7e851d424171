@file:JvmName("ScreenKt")

package com.valretec.musicplayer.model

const val PLAYLIST_GRAPH_ROUTE = "playlist_graph"
const val TRACKS_LIST_ROUTE = "tracks_list_details"
const val FOLDERS_ROUTE = "folders"
const val PLAYLIST_DETAILS_ROUTE = "playlist_details"
/**
 * These keys name the route placeholders in Screen; renaming one renames the argument.
 */
const val INDEX_KEY = "index"
const val PLAYLIST_INDEX_KEY = "playlist_index"
const val PLAYLIST_NAME_KEY = "playlist_name"
const val TITLE_KEY = "title"
const val TITLE_INDEX_KEY = "title_index"


/**
 * Only screens with their own icons.
 */
val BOTTOM_NAV_TABS: List<Screen> = listOf(
    Screen.Tracks,
    Screen.Explore,
    Screen.Favorites,
    Screen.Playlists,
    Screen.Search
)
