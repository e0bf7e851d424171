/*
 * Room data-access interface for the favorite_tracks table: the list is observed as LiveData,
 * while writes and the membership check are suspend calls.
 */
package com.valretec.musicplayer.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.valretec.musicplayer.model.Track

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM favorite_tracks")
    fun getFavorites(): LiveData<List<Track>>

    @Insert
    suspend fun insert(track: Track)

    @Delete
    suspend fun delete(track: Track)

    /**
     * Yields true when any row has the given id.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorite_tracks where id = :trackId)")
    suspend fun isFavorite(trackId: Long): Boolean
}
