/*
 * Registers the "Music player" notification channel under MUSIC_PLAYER_CHANNEL_ID, which
 * notifications must use to post to it.
 */
package com.valretec.musicplayer.util

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

const val MUSIC_PLAYER_CHANNEL_ID = "music_player"

fun createMusicPlayerNotificationChannel(context: Context) {
    // Low importance makes no sound; creating it again with the same id adds no second channel.
    NotificationManagerCompat.from(context).createNotificationChannel(
        NotificationChannelCompat.Builder(MUSIC_PLAYER_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
            .setName("Music player")
            .build()
    )
}
