/*
 * Drives MainActivity under Robolectric to check favorites, playlists and sharing through the
 * track and playlist menus, then confirms the result in the view models or the database. Helpers
 * fetch the activity's view models, open a row's menu button and wait for writes that finish after
 * a click; rockWith prepares a Rock playlist.
 */
package com.valretec.musicplayer

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.valretec.musicplayer.database.MusicDatabase
import com.valretec.musicplayer.di.AppModule
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.model.playlist.Playlist
import com.valretec.musicplayer.ui.MainActivity
import com.valretec.musicplayer.viewmodel.FavoritesViewModel
import com.valretec.musicplayer.viewmodel.PlayerViewModel
import com.valretec.musicplayer.viewmodel.PlaylistViewModel
import com.valretec.musicplayer.viewmodel.TrackViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Favorites and playlists, through the track and playlist menus; sharing a track. */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * MediaStoreRule is outermost: its setup runs before the activity launches and its teardown
     * after the activity closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(MediaStoreRule()).around(compose)

    /**
     * Matches the tabs; the tests use index 2 for Favorites and index 3 for Playlists.
     */
    private val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
    /**
     * Returns the instance stored for the activity, creating it if absent; reified T supplies the
     * class.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> model() = ViewModelProvider(compose.activity)[T::class.java]
    private fun track(name: String) = model<TrackViewModel>().tracks.first { it.name == name }
    /**
     * observeForever makes the LiveData active, so a source that loads on activation fills value;
     * until then value may be null, which orEmpty turns into an empty list.
     */
    private fun playlists() = model<PlaylistViewModel>().playlists.run {
        observeForever { }
        value.orEmpty()
    }

    /**
     * Finds the clickable row with the text, then its single clickable child, the menu button;
     * filterToOne fails on none or several.
     */
    private fun openMenu(text: String) =
        compose.onNode(hasText(text) and hasClickAction()).onChildren().filterToOne(hasClickAction()).performClick()

    private fun choose(action: String) = compose.onNodeWithText(action).performClick()

    /**
     * Polls for up to 10 000 ms and throws on timeout.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000, condition)

    /**
     * Adds the playlist, waits for it, then adds each named track and waits until the one playlist
     * holds that many; with no names Rock stays empty.
     */
    private fun rockWith(vararg names: String) {
        model<PlaylistViewModel>().insertPlaylist(Playlist("Rock", 1))
        waitFor { playlists().isNotEmpty() }
        names.forEach { model<PlaylistViewModel>().insertTrack("Rock", track(it)) }
        waitFor { playlists().single().tracks.size == names.size }
    }

    @Test
    fun aFavoriteIsListedKeptAndRemoved() {
        openMenu("Night Drive")
        choose("Add to favorites")
        waitFor { model<FavoritesViewModel>().favorites.value?.size == 1 }
        compose.onAllNodes(tab)[2].performClick()
        compose.onNodeWithText("Night Drive").assertIsDisplayed()
        // A second Room connection on the app's file shows the favorite was stored, not only
        // displayed; closing it releases the file.
        val database = Room.databaseBuilder(compose.activity, MusicDatabase::class.java, "music_player_db").build()
        assertTrue(runBlocking { database.favoriteDAO.isFavorite(track("Night Drive").id) })
        database.close()
        openMenu("Night Drive")
        choose("Remove from favorites")
        // Waits for the empty-state text, since removal lands after the click.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("No favorites").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aDatabaseOfAnEarlierVersionStillOpens() {
        val app = compose.activity.application
        app.deleteDatabase("music_player_db")
        // A bare file with user_version 5 makes AppModule's database open an older version; the
        // query makes Room open it, as Room opens lazily.
        app.openOrCreateDatabase("music_player_db", 0, null).apply { version = 5 }.close()
        val database = AppModule.provideMusicDatabase(app)
        assertFalse(runBlocking { database.favoriteDAO.isFavorite(track("Night Drive").id) })
        database.close()
    }

    @Test
    fun createPlaylistWantsANewName() {
        compose.onAllNodes(tab)[3].performClick()
        compose.onNodeWithText("No playlists").assertIsDisplayed()
        compose.onNodeWithContentDescription("Create playlist").performClick()
        compose.onNodeWithText("Create").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextReplacement("Rock")
        // The button was disabled while the field was empty and becomes enabled once a name is
        // typed.
        compose.onNodeWithText("Create").assertIsEnabled().performClick()
        waitFor { playlists().size == 1 }
        compose.onNodeWithText("Empty playlist").assertIsDisplayed()
        compose.onNodeWithContentDescription("Create playlist").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Rock")
        // Retyping a taken name shows the error and disables Create again.
        compose.onNodeWithText("Playlist already exists").assertIsDisplayed()
        compose.onNodeWithText("Create").assertIsNotEnabled()
    }

    @Test
    fun addingATrackTwiceGivesAMessage() {
        rockWith()
        repeat(2) {
            openMenu("Night Drive")
            choose("Add to playlist")
            compose.onNodeWithText("Rock").performClick()
            // The second add must leave the count at one; the toast checked below carries the
            // message.
            waitFor { playlists().single().tracks.size == 1 }
        }
        assertEquals("Track already exist in the playlist", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playlistMenuPlaysAndDeletes() {
        rockWith("Night Drive", "City Rain")
        compose.onAllNodes(tab)[3].performClick()
        openMenu("Rock")
        choose("Play")
        // Lets the play request settle; the queue keeps the playlist's insertion order.
        compose.waitForIdle()
        assertEquals(listOf("Night Drive", "City Rain"), model<PlayerViewModel>().queueTracksState.map { it.name })
        openMenu("Rock")
        choose("Delete tracks")
        waitFor { playlists().single().tracks.isEmpty() }
        compose.onNodeWithText("Empty playlist").assertIsDisplayed()
        openMenu("Rock")
        choose("Delete playlist")
        waitFor { playlists().isEmpty() }
        compose.onNodeWithText("No playlists").assertIsDisplayed()
    }

    @Test
    fun detailsListThePlaylistAndRemoveATrack() {
        rockWith("Night Drive", "City Rain")
        compose.onAllNodes(tab)[3].performClick()
        // The row itself, not its menu button, opens the details.
        compose.onNode(hasText("Rock") and hasClickAction()).performClick()
        compose.onNodeWithText("City Rain").assertIsDisplayed()
        openMenu("Night Drive")
        // On this screen the track menu includes Remove from playlist.
        choose("Remove from playlist")
        waitFor { playlists().single().tracks.map { it.name } == listOf("City Rain") }
        compose.onAllNodesWithText("Night Drive").fetchSemanticsNodes().let { assertTrue(it.isEmpty()) }
    }

    @Test
    fun shareOffersTheTrackAudio() {
        openMenu("Night Drive")
        choose("Share")
        // The chooser is the started activity; the ACTION_SEND inside its EXTRA_INTENT must carry
        // the track's uri as EXTRA_STREAM.
        val chooser = shadowOf(compose.activity.application).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(track("Night Drive").uri, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}
