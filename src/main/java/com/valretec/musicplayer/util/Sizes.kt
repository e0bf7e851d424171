/*
 * Formats sizes and durations and reads space on the data partition.
 */
package com.valretec.musicplayer.util

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter

fun formatFileSize(size: Long, context: Context): String = Formatter.formatFileSize(context, size)

/**
 * Milliseconds as minutes and seconds, e.g. 83000 gives "01:23".
 */
fun getDuration(duration: Long): String {
    val seconds = duration / 1000
    // Minutes don't wrap into hours: 3725000 ms gives 3725 s, shown as 62:05.
    return String.format("%02d:%02d", seconds / 60, seconds % 60)
}

/**
 * A getter: every read builds a fresh StatFs, so the figures are current.
 */
private val storage get() = StatFs(Environment.getDataDirectory().path)

val totalMemorySize: Long get() = storage.totalBytes

val availableSize: Long get() = storage.availableBytes

val usedSize: Long get() = storage.run { totalBytes - availableBytes }
