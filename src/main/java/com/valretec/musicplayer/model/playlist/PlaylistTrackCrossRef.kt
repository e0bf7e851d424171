package com.valretec.musicplayer.model.playlist

import androidx.room.Entity

@Entity(tableName = "playlist_track_cross_ref", primaryKeys = ["playlistName", "id"])
data class PlaylistTrackCrossRef(
    val playlistName: String,
    val id: Long
)
