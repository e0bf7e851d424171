/*
 * Playback tests that pair a PlayerViewModel, built by the app's own factory, with the
 * MusicService that MediaStoreRule creates over the four tracks the rule inserts. Each test first
 * starts the second track and waits until the view model reports playing, which moves the main
 * looper's clock forward. It then issues one command, runs deliver to process what the view model
 * sent without advancing time, and checks both the view model and the service's ExoPlayer. The
 * same-package waitUntil is also used by PlayerTest.
 */
package com.valretec.musicplayer

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valretec.musicplayer.main.App
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.service.MusicService
import com.valretec.musicplayer.util.MUSIC_PLAYER_CHANNEL_ID
import com.valretec.musicplayer.viewmodel.PlayerViewModel
import com.valretec.musicplayer.viewmodel.TrackViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, and with it the player's clock, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    // Gives up after 20 seconds of wall-clock time with the message below; each pass advances the
    // main looper's clock by 20 ms, running whatever work falls due in that step.
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** The music service plays what PlayerViewModel asks for, on its broadcasts, with ExoPlayer. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    @get:Rule
    val media = MediaStoreRule(startService = true)

    private lateinit var service: MusicService
    private lateinit var player: PlayerViewModel
    private lateinit var tracks: List<Track>

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The rule created the service in before only because startService is true; without that,
        // service is null and this throws.
        service = media.service!!
        // Built through the app's component factory rather than constructed directly, so it gets
        // the dependencies that factory supplies.
        player = app.component.viewModelFactory().create(PlayerViewModel::class.java)
        // The tracks as the app reads them from the media store the rule filled; the tests index
        // up to 3, so all four rows are needed.
        tracks = TrackViewModel(app).tracks
    }

    private fun playSecond() {
        // Starts tracks[1] with the whole list as the queue, so entries exist on both sides of it.
        player.playTrack(tracks[1], tracks)
        waitUntil { player.isPlaying }
    }

    @Test
    fun playPlaysTheChosenTrackWithANotification() {
        playSecond()
        assertEquals(tracks[1], player.track)
        assertEquals(tracks, player.queueTracksState.toList())
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also fails unless the service posted exactly one notification.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(MUSIC_PLAYER_CHANNEL_ID, notification.channelId)
        assertEquals(tracks[1].name, shadowOf(notification).contentTitle)
    }

    /** Delivers the broadcasts sent so far while no time passes for the player. */
    private fun deliver() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nextAndPreviousChangeTheTrack() {
        playSecond()
        player.nextTrack()
        deliver()
        // Next from queue index 1 gives tracks[2], and previous then returns to tracks[1].
        assertEquals(tracks[2], player.track)
        player.previousTrack()
        deliver()
        assertEquals(tracks[1], player.track)
    }

    @Test
    fun togglePausesAndResumes() {
        playSecond()
        player.toggle()
        deliver()
        assertFalse(player.isPlaying)
        // Pausing must clear playWhenReady on the service's ExoPlayer, not just the view model's
        // flag.
        assertFalse(service.exoPlayer.playWhenReady)
        player.toggle()
        deliver()
        assertTrue(service.exoPlayer.playWhenReady)
    }

    @Test
    fun seekMovesThePosition() {
        playSecond()
        player.seekTo(1500)
        deliver()
        // At least 1500 rather than equal, since the read may come after playback has continued
        // from the seek target.
        assertTrue(player.currentDuration >= 1500)
        assertTrue(service.exoPlayer.currentPosition >= 1500)
    }

    @Test
    fun playFromQueuePlaysThatEntry() {
        playSecond()
        // Queue index 3 is tracks[3] because the queue is the full list in order, and ExoPlayer's
        // item index must match it.
        player.playTrackQueue(3)
        deliver()
        assertEquals(tracks[3], player.track)
        assertEquals(3, service.exoPlayer.currentMediaItemIndex)
    }

    @Test
    fun shuffleAndRepeatReachThePlayer() {
        playSecond()
        player.shuffle(true)
        player.repeatMode(1)
        // One deliver processes both commands sent above together.
        deliver()
        assertTrue(service.exoPlayer.shuffleModeEnabled)
        assertEquals(1, service.exoPlayer.repeatMode)
    }

    @Test
    fun cancelStopsAndClearsTheTrack() {
        playSecond()
        player.cancelPlayer()
        deliver()
        assertFalse(player.isPlaying)
        // Cancelling clears the view model's track to null as well as stopping the service's
        // player.
        assertNull(player.track)
        assertFalse(service.exoPlayer.isPlaying)
    }
}
