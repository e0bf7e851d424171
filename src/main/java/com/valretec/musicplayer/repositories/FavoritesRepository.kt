package com.valretec.musicplayer.repositories

import com.valretec.musicplayer.database.FavoriteDao
import com.valretec.musicplayer.model.Track
import javax.inject.Inject

class FavoritesRepository @Inject constructor(
    private val favoriteDao: FavoriteDao
) {
    fun getFavorites() = favoriteDao.getFavorites()

    suspend fun isFavorite(trackId: Long) = favoriteDao.isFavorite(trackId)

    suspend fun insert(track: Track) = favoriteDao.insert(track)

    suspend fun delete(track: Track) = favoriteDao.delete(track)
}
