/*
 * Declares the Room database over five entity tables, with Uri columns stored through
 * UriConverters; Room generates the implementation and both DAO getters.
 */
package com.valretec.musicplayer.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valretec.musicplayer.model.Folder
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.model.TrackPlaylist
import com.valretec.musicplayer.model.playlist.Playlist
import com.valretec.musicplayer.model.playlist.PlaylistTrackCrossRef

/**
 * The version must go up whenever an entity's schema changes, or Room refuses to open the existing
 * database file.
 */
@Database(
    entities = [Track::class,
        Folder::class, Playlist::class, TrackPlaylist::class, PlaylistTrackCrossRef::class],
    version = 6,
)
@TypeConverters(UriConverters::class)

abstract class MusicDatabase:RoomDatabase() {
    abstract val favoriteDAO: FavoriteDao

    abstract val playlistDAO: PlaylistDao
}
