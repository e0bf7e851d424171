@file:JvmName("HomeScreenStateKt")

package com.valretec.musicplayer.common

import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * Keyed on all three inputs, so a new holder is made when any changes. The default controller
 * needs an enclosing InitNavController.
 */
@Composable
fun rememberHomeState(
    controller: NavHostController = Navigator.navController,
    state: ScaffoldState = rememberScaffoldState(rememberDrawerState(DrawerValue.Closed)),
    scope: CoroutineScope = rememberCoroutineScope()
) =
    remember(controller, state, scope) { HomeScreenState(controller, state, scope) }

fun NavController.showScreen(route: String) {
    // Pops to the graph's start and saves that state, keeping one copy per tab and restoring its
    // back stack on return.
    navigate(route) {
        launchSingleTop = true
        restoreState = true
        popUpTo(findStartDestination(graph).id) {
            saveState = true
        }
    }
}

private val NavGraph.startDestination: NavDestination?
    get() = findNode(startDestinationId)

// Descends through nested graphs down to the first real destination.
fun findStartDestination(graph: NavDestination): NavDestination {
    var startDestination = graph
    while (startDestination is NavGraph) {
        // Throws if a nested graph has no node for its start id.
        startDestination = startDestination.startDestination!!
    }
    return startDestination
}
