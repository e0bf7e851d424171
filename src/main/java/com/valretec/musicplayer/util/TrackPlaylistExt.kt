/*
 * Maps TrackPlaylist rows back into Track objects, the reverse of toTrackPlaylist, so stored
 * playlist entries can be passed wherever Track lists are expected.
 */
package com.valretec.musicplayer.util

import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.model.TrackPlaylist

fun List<TrackPlaylist>.toTracks(): List<Track> {
    return this.map {
        // Named arguments copy each field one-to-one, preserving list order; an empty input list
        // yields an empty list.
        Track(
            id = it.id,
            uri = it.uri,
            name = it.name,
            artist = it.artist,
            album = it.album,
            folder = it.folder,
            duration = it.duration,
            size = it.size,
            albumCover = it.albumCover,
            genre = it.genre,
            timestampFavorite = it.timestampFavorite
        )
    }
}
