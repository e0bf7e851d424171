/*
 * Shares one NavHostController through the composition. InitNavController remembers a controller
 * and provides it to its content, and Navigator.navController reads it back. Any read outside that
 * content hits the error default.
 */
package com.valretec.musicplayer.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

object Navigator {
    val navController: NavHostController
        @Composable get() = LocalNavHostController.current
}

internal val LocalNavHostController = staticCompositionLocalOf<NavHostController> {
    error("No NavHostController provided")
}

@Composable
fun InitNavController(content: @Composable () -> Unit) {
    val controller = rememberNavController()
    CompositionLocalProvider(LocalNavHostController provides controller) {
        content()
    }
}
