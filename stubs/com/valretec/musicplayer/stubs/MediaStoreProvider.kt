/*
 * Stand-in for the device's media store, which this machine has not got: a ContentProvider for the
 * "media" authority that keeps the audio rows inserted into it in an in-memory SQLite table,
 * answers queries on them and opens the file that a row's _data names. The start and the tests
 * register it and fill it.
 */
package com.valretec.musicplayer.stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Audio.Media
import java.io.File
import java.io.FileNotFoundException

class MediaStoreProvider : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE audio (${Media._ID} INTEGER PRIMARY KEY, ${Media.TITLE} TEXT, " +
                "${Media.ARTIST} TEXT, ${Media.ALBUM} TEXT, ${Media.ALBUM_ID} INTEGER, " +
                "${Media.BUCKET_DISPLAY_NAME} TEXT, ${Media.DURATION} INTEGER, ${Media.SIZE} INTEGER, " +
                "${Media.GENRE} TEXT, ${Media.IS_MUSIC} INTEGER DEFAULT 1, ${Media.DATA} TEXT)"
        )
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor = db.query("audio", projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert("audio", null, values))

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.query("audio", arrayOf(Media.DATA), "${Media._ID} = ?", arrayOf(uri.lastPathSegment), null, null, null)
            .use { if (it.moveToFirst()) it.getString(0) else null }
            ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = null

    /**
     * Updates nothing and reports zero rows, unlike the media store.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
