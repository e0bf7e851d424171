/*
 * Bridges the UI to playback. Playback state is read and written through MediaSource, and most
 * controls are sent as app-wide broadcasts. Each broadcast carries an action string and sometimes
 * a keyed extra. Only playTrack calls MediaSource directly before broadcasting.
 */
package com.valretec.musicplayer.viewmodel

import android.app.Application
import android.content.Intent

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel

import com.valretec.musicplayer.mediasource.MediaSource
import com.valretec.musicplayer.model.Track

import javax.inject.Inject

class PlayerViewModel @Inject constructor(
    application: Application,
    private val mediaSource: MediaSource
) : AndroidViewModel(application) {
    /**
     * These delegate to MediaSource's state holders, so reads and writes go straight to them;
     * queueTracksState is the holder object itself rather than its value.
     */
    var isPlaying by mediaSource.isPlaying
    var track by mediaSource.trackState
    var queueTracksState = mediaSource.queueTracksState
    var currentDuration by mediaSource.currentDuration

    /**
     * The track and its list are handed to MediaSource first, so they are in place before the play
     * broadcast goes out.
     */
    fun playTrack(track: Track, tracks: List<Track>) {
        mediaSource.playTrack(track, tracks)
        getApp().sendBroadcast(Intent("play"))
    }

    fun playTrackQueue(index: Int) {
        // Only the queue index is sent, under the key queueIndexKey, and no range check happens
        // here.
        getApp().sendBroadcast(Intent("playFromQueue").putExtra("queueIndexKey", index))
    }

    fun seekTo(position: Long) {
        getApp().sendBroadcast(Intent("seekPosition").putExtra("seekKey", position))
    }

    fun nextTrack() {
        getApp().sendBroadcast(Intent("next"))
    }

    fun previousTrack() {
        getApp().sendBroadcast(Intent("previous"))
    }

    fun toggle() {
        getApp().sendBroadcast(Intent("togglePlayer"))
    }

    fun cancelPlayer() {
        getApp().sendBroadcast(Intent("cancel"))
    }

    fun shuffle(enabled: Boolean) {
        getApp().sendBroadcast(Intent("shuffle").putExtra("shuffleModeKey", enabled))
    }

    fun repeatMode(mode: Int) {
        getApp().sendBroadcast(Intent("repeat").putExtra("repeatModeKey", mode))
    }

    private fun getApp() = getApplication<Application>()
}
