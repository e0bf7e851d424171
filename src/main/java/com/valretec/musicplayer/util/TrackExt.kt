/*
 * Converts a Track into a TrackPlaylist by copying every field in constructor order.
 */
package com.valretec.musicplayer.util

import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.model.TrackPlaylist

fun Track.toTrackPlaylist() = TrackPlaylist(
    id,
    uri,
    name,
    artist,
    album,
    folder,
    duration,
    size,
    albumCover,
    genre,
    timestampFavorite
)
