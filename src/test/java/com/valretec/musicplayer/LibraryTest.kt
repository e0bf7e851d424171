/*
 * Runs MainActivity under Robolectric on four media-store tracks and checks sorting, playback
 * queues, the Explore counts and tops, ad requests and search. View models come from the
 * activity's ViewModelProvider, and assertPlays checks the player after the main looper has run
 * its queued work.
 */
package com.valretec.musicplayer

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.MainActivity
import com.valretec.musicplayer.ui.components.menu.SortType
import com.valretec.musicplayer.viewmodel.PlayerViewModel
import com.valretec.musicplayer.viewmodel.TrackViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Tracks, Explore, Folders and Search tabs over the device's tracks. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(MediaStoreRule(startService = true)).around(compose)

    private val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
    /**
     * Getters, so every read asks the activity's ViewModelProvider.
     */
    private val tracks get() = ViewModelProvider(compose.activity)[TrackViewModel::class.java]
    private val player get() = ViewModelProvider(compose.activity)[PlayerViewModel::class.java]

    private fun titles() = tracks.tracks.map { it.name }

    /** The service took the play request: without letting time pass, it has that track. */
    private fun assertPlays(name: String, queue: List<String>) {
        // Runs the queued main-looper tasks, then checks the current track and the queue's order.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(name, player.track?.name)
        assertEquals(queue, player.queueTracksState.map { it.name })
    }

    @Test
    fun eachSortOrdersTheTracks() {
        // The query orders by title, so this is the starting order.
        assertEquals(listOf("Blue Hour", "City Rain", "Morning Light", "Night Drive"), titles())
        // Numbers are zero-padded to nine digits so text order equals number order: 95000 becomes
        // 000095000 and sorts before 000180000, where a bare 95000 would follow 180000.
        val keys = mapOf<SortType, (Track) -> String>(
            SortType.ARTIST to { it.artist },
            SortType.DURATION to { "%09d".format(it.duration) },
            SortType.ALBUM to { it.album },
            SortType.SIZE to { "%09d".format(it.size) },
            SortType.FOLDER to { it.folder },
            SortType.TITLE to { it.name }
        )
        keys.forEach { (sort, key) ->
            tracks.sortTracks(sort)
            val sorted = tracks.tracks.map(key)
            // The sort's name labels a failure; each list must equal its own sorted copy and keep
            // all four tracks.
            assertEquals(sort.name, sorted.sorted(), sorted)
            assertEquals(sort.name, 4, sorted.size)
        }
    }

    @Test
    fun sortMenuReordersTheList() {
        compose.onNodeWithText("Blue Hour").assertIsDisplayed()
        compose.onNodeWithContentDescription("Sort").performClick()
        compose.onNodeWithText("Duration").performClick()
        compose.waitForIdle()
        // Blue Hour is the shortest track, City Rain the longest.
        assertEquals("Blue Hour", titles().first())
        assertEquals("City Rain", titles().last())
    }

    @Test
    fun playAllAndShuffleQueueTheWholeList() {
        compose.onNodeWithText("Play all").performClick()
        // Play all starts the first listed track and queues the list as shown.
        assertPlays("Blue Hour", titles())
        compose.onNodeWithText("Shuffle").performClick()
        compose.waitForIdle()
        // Shuffle changes the order, so only which names are queued is compared.
        assertEquals(titles().sorted(), player.queueTracksState.map { it.name }.sorted())
    }

    @Test
    fun tapPlaysTheTrackWithTheListAsQueue() {
        compose.onNodeWithText("Night Drive").performClick()
        assertPlays("Night Drive", titles())
    }

    @Test
    fun exploreShowsCountsAndTopRows() {
        compose.onAllNodes(tab)[1].performClick()
        // Each tile's merged text holds its label and its count, so both must match one node.
        compose.onNode(hasText("Artists") and hasText("3")).assertExists()
        compose.onNode(hasText("Albums") and hasText("2")).assertExists()
        compose.onNode(hasText("Genres") and hasText("3")).assertExists()
        compose.onNode(hasText("Folders") and hasText("2")).assertExists()
        compose.onNode(hasText("Tracks") and hasText("4")).assertExists()
        compose.onNodeWithText("Top artists").assertIsDisplayed()
        // Alba leads with two tracks; ties keep alphabetical order.
        assertEquals(listOf("Alba", "Bruno", "Cleo"), tracks.topArtists.map { it.name })
        assertEquals(listOf("Dawn", "Roads"), tracks.topAlbums.map { it.name })
    }

    @Test
    @Config(shadows = [CountingInterstitialAd::class], instrumentedPackages = ["com.google.android.gms.ads"])
    fun exploreAsksForOneInterstitialWhileItsTrackChanges() {
        // loads is static and outlives each test, so it is reset first.
        CountingInterstitialAd.loads = 0
        compose.onAllNodes(tab)[1].performClick()
        // Scrolls the first scrollable container until Night Drive is composed.
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Night Drive"))
        compose.onNodeWithText("Night Drive").performClick()
        assertPlays("Night Drive", titles())
        compose.waitForIdle()
        assertEquals(1, CountingInterstitialAd.loads)
    }

    @Test
    fun anArtistOpensItsTracksAndATapQueuesThem() {
        compose.onAllNodes(tab)[1].performClick()
        compose.onNodeWithText("Artists").performClick()
        // The clickable node beside the Alba text opens that artist's tracks.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Alba")))[0].performClick()
        compose.onNodeWithText("City Rain").assertIsDisplayed()
        // Night Drive belongs to another artist.
        compose.onAllNodesWithText("Night Drive").assertCountEquals(0)
        compose.onNodeWithText("Morning Light").performClick()
        // The queue is the artist's tracks, not the whole library.
        assertPlays("Morning Light", listOf("City Rain", "Morning Light"))
    }

    @Test
    fun searchFiltersByEachFieldIgnoringCase() {
        compose.onAllNodes(tab)[4].performClick()
        // Each query maps to the titles it should leave; the keys mix case, and the last one
        // matches nothing.
        val queries = mapOf(
            "rain" to listOf("City Rain"),
            "ROADS" to listOf("Blue Hour", "Night Drive"),
            "alba" to listOf("City Rain", "Morning Light"),
            "pop" to listOf("Blue Hour"),
            "nothing like it" to emptyList()
        )
        queries.forEach { (query, expected) ->
            compose.onNode(hasSetTextAction()).performTextReplacement(query)
            TRACKS.map { it.title }.forEach {
                // Each title in TRACKS appears once when expected and not at all otherwise.
                compose.onAllNodesWithText(it).assertCountEquals(if (it in expected) 1 else 0)
            }
        }
    }
}
