/*
 * Launches MainActivity under Robolectric and checks that the bottom bar and the drawer each
 * switch tabs and that the expected titles and texts appear.
 */
package com.valretec.musicplayer

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.valretec.musicplayer.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen switches tabs by its bottom bar and by its drawer, and titles each. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(MediaStoreRule()).around(compose)

    private val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    @Test
    fun bottomBarSwitchesTabs() {
        // Tab 1 is Explore; more than one node reads Explore, so the first is checked.
        compose.onAllNodes(tab)[1].performClick()
        compose.onNodeWithText("Top artists").assertIsDisplayed()
        compose.onAllNodesWithText("Explore")[0].assertIsDisplayed()
        compose.onAllNodes(tab)[4].performClick()
        // Tab 4 shows the track count.
        compose.onNodeWithText("4 tracks").assertIsDisplayed()
    }

    @Test
    fun drawerSwitchesTabsAndShowsStorage() {
        // Opens the drawer through its menu icon.
        compose.onNodeWithContentDescription("Menu Open").performClick()
        compose.onNodeWithText("Storage").assertIsDisplayed()
        // Several nodes read Favorites; the test clicks the last one found.
        compose.onAllNodesWithText("Favorites").onLast().performClick()
        compose.onNodeWithText("No favorites").assertIsDisplayed()
    }
}
