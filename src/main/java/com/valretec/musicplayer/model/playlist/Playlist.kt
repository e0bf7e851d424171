package com.valretec.musicplayer.model.playlist

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Playlists are named uniquely; the name is the key their track links refer to.
 */
@Entity(tableName = "playlists")
data class Playlist(
    @PrimaryKey val playlistName: String,
    val timestamp: Long
)
