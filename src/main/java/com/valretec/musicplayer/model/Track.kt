package com.valretec.musicplayer.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A track of the device's media store; the favorites table keeps whole rows of it.
 */
@Entity(tableName = "favorite_tracks")
data class Track(
    @PrimaryKey val id: Long = 0,
    val uri: Uri = Uri.EMPTY,
    val name: String = "",
    val artist: String = "",
    val album: String = "",
    val folder: String = "",
    val duration: Long = 0,
    val size: Long = 0,
    val albumCover: Uri = Uri.EMPTY,
    val genre: String = "",
    var timestampFavorite: Long = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uri.toString())
        parcel.writeString(name)
        parcel.writeString(artist)
        parcel.writeString(album)
        parcel.writeString(folder)
        parcel.writeLong(duration)
        parcel.writeLong(size)
        parcel.writeString(albumCover.toString())
        parcel.writeString(genre)
        parcel.writeLong(timestampFavorite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Track> {
        override fun createFromParcel(parcel: Parcel): Track {
            return Track(
                id = parcel.readLong(),
                uri = Uri.parse(parcel.readString()),
                name = parcel.readString()!!,
                artist = parcel.readString()!!,
                album = parcel.readString()!!,
                folder = parcel.readString()!!,
                duration = parcel.readLong(),
                size = parcel.readLong(),
                albumCover = Uri.parse(parcel.readString()),
                genre = parcel.readString()!!,
                timestampFavorite = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Track?> {
            return arrayOfNulls(size)
        }
    }
}
