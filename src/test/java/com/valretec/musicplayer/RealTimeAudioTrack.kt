/*
 * Caps the head position Robolectric's audio track reports at the frames real time allows since
 * play, so ExoPlayer's clock cannot run ahead of the wall clock.
 */
package com.valretec.musicplayer

import android.media.AudioTrack
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's audio track, whose head takes each sample as it is written, held to real time, so
 * that a track lasts as long as it would play and the player stays where a test expects it.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @field:RealObject
    private lateinit var track: AudioTrack
    private var base = 0L
    private var since = 0L

    /**
     * At 4000 Hz and base 0, 500 ms after play this gives 2000 frames; since is 0 before the first
     * play, so nothing counts as played until then.
     */
    private fun played() = base + if (since == 0L) 0 else (System.nanoTime() - since) * track.sampleRate / 1_000_000_000

    @Implementation
    override fun getPlaybackHeadPosition() = minOf(super.getPlaybackHeadPosition().toLong(), played()).toInt()

    @Implementation
    override fun play() {
        // Keeps the frames already counted, so a pause followed by play resumes the count instead
        // of restarting it.
        base = getPlaybackHeadPosition().toLong()
        since = System.nanoTime()
        super.play()
    }

    @Implementation
    override fun flush() {
        super.flush()
        base = 0
        if (since != 0L) since = System.nanoTime()
    }
}
