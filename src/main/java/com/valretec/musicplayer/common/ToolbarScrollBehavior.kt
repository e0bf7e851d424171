/*
 * Builds one collapsing top-app-bar scroll behavior and passes it down the composition tree
 * through LocalScrollBehavior, so a toolbar and a scrolling list can share it.
 */
package com.valretec.musicplayer.common

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalScrollBehavior = staticCompositionLocalOf<TopAppBarScrollBehavior> {
    error("No ScrollBehavior provided")
}

@Composable
fun InitToolbarScrollBehavior(
    content: @Composable () -> Unit
) {

    // Both arguments are remembered, so the collapse offset and the fling decay carry over between
    // recompositions instead of resetting.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        rememberTopAppBarState(), flingAnimationSpec = rememberSplineBasedDecay()
    )

    CompositionLocalProvider(
        LocalScrollBehavior provides scrollBehavior
    ) {
        content()
    }
}
