/*
 * Singleton holding the current play queue and the Compose-observable playback state shared across
 * the app. playTrack stores the chosen track and queue, getMediaItems turns the queue into player
 * items in the same order, and notifyTrackChanged maps a player index back to a track and
 * publishes it in trackState.
 */
package com.valretec.musicplayer.mediasource

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valretec.musicplayer.model.Track
import com.google.android.exoplayer2.MediaItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaSource @Inject constructor(

) {

    var track: Track? =null

    var isPlaying: MutableState<Boolean> = mutableStateOf(false)
    var trackState: MutableState<Track?> = mutableStateOf<Track?>(null)
    var queueTracksState: SnapshotStateList<Track> = mutableStateListOf<Track>()
    var currentDuration: MutableState<Long> = mutableStateOf(0L)

    var tracks: List<Track> = emptyList()

    /**
     * Does not set trackState; that happens only through notifyTrackChanged.
     */
    fun playTrack(track: Track, tracks: List<Track> ) {
        this.track = track
        this.tracks = tracks

        queueTracksState.apply {
            clear()
            addAll(tracks)
        }
    }

    /**
     * Index i of the returned list is tracks[i], which notifyTrackChanged relies on.
     */
    fun getMediaItems() = tracks.map {
        MediaItem.fromUri(it.uri) }

    fun getMediaItem() = MediaItem.fromUri(track?.uri ?: Uri.EMPTY)

    fun notifyTrackChanged(index: Int) {
        try{
            this.track = tracks[index]
            trackState.value = this.track
        } catch (e: IndexOutOfBoundsException){
            // An out-of-range index keeps the current track unchanged.
        }
    }


}
