package com.valretec.musicplayer.common

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

object Navigator {
    val navController: NavHostController
        /**
         * Throws outside InitNavController, since the local has no default.
         */
        @Composable get() = LocalNavHostController.current
}
