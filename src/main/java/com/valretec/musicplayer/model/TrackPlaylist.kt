package com.valretec.musicplayer.model

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The copy of a track that playlists keep; PlaylistTrackCrossRef links it to a playlist by id.
 */
@Entity(tableName = "playlist_tracks")
data class TrackPlaylist(
    @PrimaryKey val id: Long,
    val uri: Uri,
    val name: String,
    val artist: String,
    val album: String,
    val folder: String,
    val duration: Long,
    val size: Long,
    val albumCover: Uri,
    val genre: String,
    val timestampFavorite: Long
)
