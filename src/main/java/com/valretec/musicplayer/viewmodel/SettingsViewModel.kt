/*
 * Exposes stored player settings as flows for the UI and forwards each change to
 * SettingsRepository on a background coroutine, so callers never wait for a write.
 */
package com.valretec.musicplayer.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.valretec.musicplayer.repositories.SettingsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Given the Application rather than an Activity, so the repository can live as long as this
     * ViewModel.
     */
    private val settings = SettingsRepository(getApp())

    val playerDesign: Flow<Int> = settings.playerDesignFlow
    val shuffleModeEnabled: Flow<Boolean> = settings.shuffleModeEnabledFlow
    val repeatOneTrackMode: Flow<Int> = settings.repeatOneTrackFlow

    fun setPlayerDesign(index: Int) {
        // Writes run on Dispatchers.IO, and viewModelScope cancels any that are unfinished when
        // the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            settings.setPlayerDesign(index)
        }
    }

    fun toggleShuffleMode() {
        viewModelScope.launch(Dispatchers.IO) { settings.toggleShuffleMode() }
    }

    fun toggleRepeatMode() {
        viewModelScope.launch(Dispatchers.IO) { settings.toggleRepeatMode() }
    }

    private fun getApp() :Application{
        return getApplication<Application>()
    }
}
