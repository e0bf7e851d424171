/*
 * Hilt application entry point that registers the player's notification channel when the process
 * starts, before any activity or service runs.
 */
package com.valretec.musicplayer.main

import android.app.Application
import com.valretec.musicplayer.util.createMusicPlayerNotificationChannel
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App:Application() {
    val component by lazy { DaggerApp_HiltComponents_SingletonC(this) }

    override fun onCreate() {
        super.onCreate()
        createMusicPlayerNotificationChannel(this)
    }
}
