package com.valretec.musicplayer.repositories

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.settingsDataStore by preferencesDataStore(name = "settings")

/**
 * The player's settings, kept across starts. Repeat mode holds ExoPlayer's values: repeat one or
 * repeat all.
 */
class SettingsRepository(context: Context) {

    private val dataStore = context.applicationContext.settingsDataStore

    val playerDesignFlow: Flow<Int> = dataStore.data.map { it[PLAYER_DESIGN] ?: PLAYER_DESIGN_DEFAULT_VALUE }
    val shuffleModeEnabledFlow: Flow<Boolean> = dataStore.data.map { it[SHUFFLE_MODE] ?: false }
    val repeatOneTrackFlow: Flow<Int> = dataStore.data.map { it[REPEAT_MODE] ?: Player.REPEAT_MODE_ALL }

    suspend fun setPlayerDesign(index: Int) {
        dataStore.edit { it[PLAYER_DESIGN] = index }
    }

    suspend fun toggleShuffleMode() {
        dataStore.edit { it[SHUFFLE_MODE] = !(it[SHUFFLE_MODE] ?: false) }
    }

    suspend fun toggleRepeatMode() {
        dataStore.edit {
            it[REPEAT_MODE] = if ((it[REPEAT_MODE] ?: Player.REPEAT_MODE_ALL) == Player.REPEAT_MODE_ONE)
                Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_ONE
        }
    }

    companion object {
        const val PLAYER_DESIGN_DEFAULT_VALUE = 0
        private val PLAYER_DESIGN = intPreferencesKey("player_design")
        private val SHUFFLE_MODE = booleanPreferencesKey("shuffle_mode")
        private val REPEAT_MODE = intPreferencesKey("repeat_mode")
    }
}
