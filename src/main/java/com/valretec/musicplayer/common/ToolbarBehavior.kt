/*
 * Exposes the top app bar scroll behavior from LocalScrollBehavior, readable only inside
 * composable code.
 */
package com.valretec.musicplayer.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

object ToolbarBehavior {
    @OptIn(ExperimentalMaterial3Api::class)
    val scrollBehavior: TopAppBarScrollBehavior
        @Composable get() = LocalScrollBehavior.current
}
