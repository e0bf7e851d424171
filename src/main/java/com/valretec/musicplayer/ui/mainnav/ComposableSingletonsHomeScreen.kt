/*
 * Nests three composables, so that invoking navControllerContent yields InitNavController wrapping
 * InitToolbarScrollBehavior wrapping HomeScreen.
 */
package com.valretec.musicplayer.ui.mainnav

import androidx.compose.runtime.Composable
import com.valretec.musicplayer.common.InitNavController
import com.valretec.musicplayer.common.InitToolbarScrollBehavior

/**
 * This reads toolbarScrollContent only when the lambda runs, so declaring it later is fine.
 */
val navControllerContent: @Composable () -> Unit = {
    InitNavController(toolbarScrollContent)
}

val toolbarScrollContent: @Composable () -> Unit = {
    InitToolbarScrollBehavior(homeScreenContent)
}

val homeScreenContent: @Composable () -> Unit = {
    HomeScreen()
}
