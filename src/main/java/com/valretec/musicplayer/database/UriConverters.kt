/*
 * Lets Room store Uri fields as text columns and parse them back on read; a null column yields a
 * null Uri.
 */
package com.valretec.musicplayer.database

import android.net.Uri
import androidx.room.TypeConverter

class UriConverters {
    @TypeConverter
    fun fromString(value: String?): Uri? {
        return value?.let { Uri.parse(it) }
    }

    @TypeConverter
    fun toString(uri: Uri?): String {
        return uri.toString()
    }
}
