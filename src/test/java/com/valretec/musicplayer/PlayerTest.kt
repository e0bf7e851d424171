/*
 * UI tests that click the mini player's and the full-screen player's buttons in MainActivity, then
 * check the PlayerViewModel, the service's ExoPlayer, the favorites and the stored settings.
 * MediaStoreRule wraps the compose rule, so the tracks, the permission and the service exist
 * before the activity launches. Controls are found by position: clickNth lists every clickable
 * node in layout order and picks among those that pass a filter, so adding, removing or reordering
 * a control changes which index a test clicks. Player work is awaited with waitUntil; writes made
 * on other threads are awaited with settle.
 */
package com.valretec.musicplayer

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.valretec.musicplayer.repositories.SettingsRepository
import com.valretec.musicplayer.ui.MainActivity
import com.valretec.musicplayer.ui.components.menu.PlayerDesignType
import com.valretec.musicplayer.viewmodel.FavoritesViewModel
import com.valretec.musicplayer.viewmodel.PlayerViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mini player's and the full-screen player's controls drive the music service. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val media = MediaStoreRule(startService = true)

    /**
     * outerRule(media) makes the media rule's before run first and its after run last, around the
     * whole life of the activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(media).around(compose)

    /**
     * A getter, so each use asks the activity's ViewModelProvider and receives the same stored
     * instance the screen uses.
     */
    private val player get() = ViewModelProvider(compose.activity)[PlayerViewModel::class.java]
    /**
     * Throws if the rule started no service; startService = true above makes sure it exists.
     */
    private val exoPlayer get() = media.service!!.exoPlayer

    /** The mini player is the row with four buttons: previous, play or pause, next and close. */
    private val miniPlayer = SemanticsMatcher("mini player") { node ->
        node.children.count { SemanticsActions.OnClick in it.config } == 4
    }

    /** Clicks the index-th of the clickable nodes that [keep] takes, in the order laid out. */
    private fun clickNth(index: Int, keep: (SemanticsNode) -> Boolean) {
        val all = compose.onAllNodes(hasClickAction())
        val nodes = all.fetchSemanticsNodes()
        // Positions are taken over all clickable nodes and then filtered, so index counts only the
        // nodes keep accepts; an index past the end throws.
        all[nodes.indices.filter { keep(nodes[it]) }[index]].performClick()
        // Runs the broadcasts the click sent, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The index-th control on screen. */
    private fun control(index: Int) = clickNth(index) { it.boundsInRoot.left >= 0 }

    private fun miniControl(index: Int) {
        // Fails first if the mini player is missing, so the index cannot fall on another control;
        // the filter keeps only the row's own children.
        compose.onNode(miniPlayer).assertExists()
        clickNth(index) { node -> node.parent?.let { miniPlayer.matches(it) } == true }
    }

    /** Lets the settings' and the database's writes, on their own threads, reach the screen. */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            // Unlike waitUntil, this sleeps real time so other threads can finish, then moves the
            // compose clock 100 ms and waits for idle so the screen shows the result.
            Thread.sleep(20)
            compose.mainClock.advanceTimeBy(100)
            compose.waitForIdle()
        }
    }

    private fun play(name: String) {
        compose.onNodeWithText(name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the title in the list must start that very track.
        assertEquals(name, player.track?.name)
    }

    @Test
    fun miniPlayerControlsThePlayer() {
        play("Morning Light")
        // The test expects Night Drive to follow Morning Light in the queue the click built.
        miniControl(2)
        waitUntil { player.track?.name == "Night Drive" }
        miniControl(0)
        waitUntil { player.track?.name == "Morning Light" && player.isPlaying }
        miniControl(1)
        waitUntil { !exoPlayer.playWhenReady }
        miniControl(3)
        waitUntil { player.track == null }
        // Lets the screen recompose after the track is cleared, before checking that the row is
        // gone.
        compose.waitForIdle()
        compose.onNode(miniPlayer).assertDoesNotExist()
    }

    @Test
    fun fullScreenPlayerControlsThePlayerAndKeepsItsSettings() {
        play("City Rain")
        // Clicking the mini player opens the full-screen player; onNode below needs exactly one
        // node with SetProgress, its slider.
        compose.onNode(miniPlayer).performClick()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(5000f) }
        // The slider value of 5000 is awaited as a position in milliseconds.
        waitUntil { exoPlayer.currentPosition >= 5000 }
        // control(7) moves from City Rain to Morning Light, and control(5) then moves back, as the
        // waits after them check.
        control(7)
        waitUntil { player.track?.name == "Morning Light" }
        control(5)
        waitUntil { player.track?.name == "City Rain" && player.isPlaying }
        control(6)
        waitUntil { !exoPlayer.playWhenReady }
        control(2)
        settle {
            // Favorites are written on another thread, so settle polls until the list holds only
            // the playing track's id.
            ViewModelProvider(compose.activity)[FavoritesViewModel::class.java].favorites.value?.map { it.id } == listOf(player.track?.id)
        }
        control(4)
        // Controls 4 and 8 turn on shuffle and set repeat mode 1, which settle then awaits on the
        // player.
        control(8)
        settle { exoPlayer.shuffleModeEnabled && exoPlayer.repeatMode == 1 }
        control(3)
        compose.onNodeWithText("Vinyl").performClick()
        // A new repository reads the same process-wide store the app wrote to.
        val settings = SettingsRepository(ApplicationProvider.getApplicationContext())
        // Compared with the enum's ordinal, so the stored value is the design's position in
        // PlayerDesignType.
        settle { runBlocking { settings.playerDesignFlow.first() } == PlayerDesignType.VINYL.ordinal }
        runBlocking {
            // Shuffle and repeat chosen above must also be stored in the settings, not just set on
            // the player.
            assertEquals(true, settings.shuffleModeEnabledFlow.first())
            assertEquals(1, settings.repeatOneTrackFlow.first())
        }
        control(1)
        compose.onNodeWithText("Night Drive").performClick()
        // Clicking Night Drive in the view control(1) opens must play item index 3 of the player's
        // queue.
        waitUntil { exoPlayer.currentMediaItemIndex == 3 }
    }
}
