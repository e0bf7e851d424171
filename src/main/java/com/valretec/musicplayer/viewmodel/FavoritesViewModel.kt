/*
 * Exposes the stored favorites and flips a track's favorite status in the repository on the IO
 * dispatcher.
 */
package com.valretec.musicplayer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.repositories.FavoritesRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoritesViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository
) : ViewModel() {
    val favorites = favoritesRepository.getFavorites()

    /**
     * Looks up the track by id and then deletes or inserts it, so calling twice undoes the first
     * call; returns the launched Job.
     */
    fun toggleFavorite(track: Track) = viewModelScope.launch(Dispatchers.IO) {
        if (favoritesRepository.isFavorite(track.id))
            favoritesRepository.delete(track)
        else {
            // Sets the timestamp on the caller's own Track instance before inserting, so that
            // object keeps the new value.
            track.timestampFavorite = System.currentTimeMillis()
            favoritesRepository.insert(track)
        }
    }
}
