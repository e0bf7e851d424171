package com.valretec.musicplayer.model.playlist

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.valretec.musicplayer.model.TrackPlaylist

data class PlaylistWithTracks(
    @Embedded val playlist: Playlist,
    @Relation(
        parentColumn = "playlistName",
        entityColumn = "id",
        associateBy = Junction(PlaylistTrackCrossRef::class)
    )
    val tracks: List<TrackPlaylist>
)
