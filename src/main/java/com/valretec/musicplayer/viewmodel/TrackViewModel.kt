/*
 * Reads the device's music once, when the view model is built, and derives artist, album, genre
 * and folder groups, plus the ten largest artists and albums, from that first list. Initializers
 * run top to bottom, so tracks exists before any group is built. Only tracks is Compose state;
 * sortTracks reorders it, while groups, tops and counts keep their construction values.
 */
package com.valretec.musicplayer.viewmodel

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.valretec.musicplayer.model.GeneralObj
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.menu.SortType

/**
 * The device's audio tracks, read once from the media store, and their groups.
 */
class TrackViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Compose state, so screens reading it recompose when sortTracks assigns a reordered list.
     */
    var tracks by mutableStateOf(readTracks())
        private set

    val artists = tracks.group { it.artist }
    val albums = tracks.group { it.album }
    val genres = tracks.group { it.genre }
    val folders = tracks.group { it.folder }

    /**
     * sortedByDescending is stable, so ties keep the alphabetical order from group: Alba with two
     * tracks and Bruno and Cleo with one each give Alba, Bruno, Cleo.
     */
    val topArtists = artists.sortedByDescending { it.tracks.size }.take(TOP_SIZE)
    val topAlbums = albums.sortedByDescending { it.tracks.size }.take(TOP_SIZE)

    val artistsSize get() = artists.size
    val albumsSize get() = albums.size
    val genresSize get() = genres.size
    val foldersSize get() = folders.size

    val tracksMemorySize get() = tracks.sumOf { it.size }

    /**
     * sortedBy is stable, so equal keys keep their previous order; lowercasing puts "alba" before
     * "Bruno", which plain comparison would reverse.
     */
    fun sortTracks(sortType: SortType) {
        tracks = when (sortType) {
            SortType.TITLE -> tracks.sortedBy { it.name.lowercase() }
            SortType.ARTIST -> tracks.sortedBy { it.artist.lowercase() }
            SortType.DURATION -> tracks.sortedBy { it.duration }
            SortType.ALBUM -> tracks.sortedBy { it.album.lowercase() }
            SortType.SIZE -> tracks.sortedBy { it.size }
            SortType.FOLDER -> tracks.sortedBy { it.folder.lowercase() }
        }
    }

    /**
     * groupBy keeps first-seen key order, so the closing sort sets the order; each GeneralObj
     * pairs one key with all its tracks.
     */
    private fun List<Track>.group(key: (Track) -> String) =
        groupBy(key).map { GeneralObj(it.key, it.value) }.sortedBy { it.name.lowercase() }

    /**
     * Takes only rows flagged as music, ordered by title; a null cursor gives an empty list.
     */
    private fun readTracks(): List<Track> {
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.GENRE
        )
        val tracks = mutableListOf<Track>()
        getApplication<Application>().contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            "${MediaStore.Audio.Media.IS_MUSIC} != 0",
            null,
            MediaStore.Audio.Media.TITLE
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Indexes follow the projection's order.
                val id = cursor.getLong(0)
                // Missing tags become Unknown, so untagged tracks share one Unknown group; the
                // cover uri is the album-art path plus the album id.
                tracks.add(
                    Track(
                        id = id,
                        uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id),
                        name = cursor.getString(1) ?: "",
                        artist = cursor.getString(2) ?: UNKNOWN,
                        album = cursor.getString(3) ?: UNKNOWN,
                        folder = cursor.getString(4) ?: UNKNOWN,
                        duration = cursor.getLong(5),
                        size = cursor.getLong(6),
                        albumCover = ContentUris.withAppendedId(ALBUM_ART_URI, cursor.getLong(7)),
                        genre = cursor.getString(8) ?: UNKNOWN
                    )
                )
            }
        }
        return tracks
    }

    companion object {
        private const val TOP_SIZE = 10
        private const val UNKNOWN = "Unknown"
        private val ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart")
    }
}
