/*
 * Named group of tracks that can be passed through a Parcel, with its fields written and read by
 * hand.
 */
package com.valretec.musicplayer.model

import android.os.Parcel
import android.os.Parcelable

data class GeneralObj(
    val name: String = "Unknown",
    var tracks: List<Track> = listOf()
) : Parcelable {

    override fun toString(): String {
        return "GENERAL OBJ NAME: $name\n $tracks\n"
    }

    /**
     * The layout is the name, the track count, then each track; two tracks give a string, the int
     * 2 and two track records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(tracks.size)
        tracks.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
         return 0
    }

    companion object CREATOR : Parcelable.Creator<GeneralObj> {
        /**
         * Reads in exactly the order writeToParcel wrote, using the count to know how many track
         * records follow.
         */
        override fun createFromParcel(parcel: Parcel): GeneralObj {
            val name = parcel.readString()
            val tracks = mutableListOf<Track>()

            val size = parcel.readInt()
            for (i in 0 until size){
                tracks.add(Track.createFromParcel(parcel))
            }


            return GeneralObj(name!!, tracks)
        }

        override fun newArray(size: Int): Array<GeneralObj?> {
            return arrayOfNulls(size)
        }
    }
}
