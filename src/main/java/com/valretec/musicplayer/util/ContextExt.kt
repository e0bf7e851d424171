/*
 * Context helpers for a short toast and for sharing a track.
 */
package com.valretec.musicplayer.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

fun Context.message(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * Offers the track's audio to the apps that take a shared file.
 */
fun Context.shareTrack(uri: Uri) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("audio/*")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // NEW_TASK lets a non-activity context start the chooser; the read grant lets the chosen app
    // open the uri.
    startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
