/*
 * Robolectric UI tests of MainActivity's first screen, each wrapping the compose rule in
 * MediaStoreRule so the media rows and the permission state exist before launch. StartTest renders
 * with native graphics, checks that a track title is displayed and writes the window to a PNG.
 * PermissionTest withholds the permission and checks that the button requests exactly the app's
 * audio permission.
 */
package com.valretec.musicplayer

import android.graphics.Bitmap
import android.os.Looper
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.valretec.musicplayer.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: as a user who granted the audio permission, over the tracks it makes, the app opens
 * on the home screen; the picture of it goes to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(MediaStoreRule()).around(compose)

    @Test
    fun opensTheHomeScreenOverTheDeviceTracks() {
        compose.onNodeWithText("Morning Light").assertIsDisplayed()
        val view = compose.activity.window.decorView
        // Sized to the laid-out decor view; createBitmap throws if either side is zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The covers load once drawn, on their own threads: let them reach the screen.
        view.draw(Canvas(bitmap))
        // A fixed wait of twenty rounds, each a 50 ms sleep, a looper idle and 100 ms of compose
        // time, rather than a condition.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeBy(100)
        }
        // Draws again over the same bitmap, replacing the first frame.
        view.draw(Canvas(bitmap))
        // A relative path, resolved against the directory the tests run in; PNG is lossless, so
        // the quality of 100 is ignored.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Without the permission the permission screen shows, and its button asks for it. */
@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(MediaStoreRule(grantPermission = false)).around(compose)

    @Test
    fun asksForTheAudioPermission() {
        compose.onNodeWithText("Request permission").performClick()
        val request = shadowOf(compose.activity).lastRequestedPermission
        // Compares the whole list, so a request that adds any other permission fails.
        assertEquals(listOf(MainActivity.AUDIO_PERMISSION), request.requestedPermissions.toList())
    }
}
