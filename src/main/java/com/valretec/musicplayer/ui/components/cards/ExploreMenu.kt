/*
 * Defines the explore menu entries as enum constants, each pairing a string resource id for its
 * title with a rounded Material icon; iterating the enum yields them in declaration order,
 * Favorites first.
 */
package com.valretec.musicplayer.ui.components.cards

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Album
import androidx.compose.material.icons.rounded.Audiotrack
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FolderSpecial
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.Piano
import androidx.compose.material.icons.rounded.QueueMusic
import androidx.compose.ui.graphics.vector.ImageVector

import com.valretec.musicplayer.R

/**
 * title holds a resource id, not text, so it must be resolved through resources, for example with
 * stringResource, before display.
 */
enum class ExploreMenu(@StringRes val title: Int, val icon: ImageVector) {
    Favorites(R.string.favorites, Icons.Rounded.Favorite),
    Playlists(R.string.playlists, Icons.Rounded.QueueMusic),
    Tracks(R.string.tracks, Icons.Rounded.Audiotrack),
    Artists(R.string.artists, Icons.Rounded.Mic),
    Albums(R.string.albums, Icons.Rounded.Album),
    Genres(R.string.genres, Icons.Rounded.Piano),
    Folders(R.string.folders, Icons.Rounded.FolderSpecial),
    /**
     * Icons repeat: TopArtists shares Mic with Artists and TopAlbums shares Album with Albums, so
     * an icon alone does not identify an entry.
     */
    TopArtists(R.string.top_artists, Icons.Rounded.Mic),
    TopAlbums(R.string.top_albums, Icons.Rounded.Album)
}
