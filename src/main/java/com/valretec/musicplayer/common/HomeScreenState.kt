/*
 * Holds the home screen's navigation and drawer state and derives bar visibility and title from
 * the current route. The composable getters read the back stack as Compose State, so composables
 * using them recompose after each navigation. Tab and drawer clicks both end in showScreen, which
 * keeps the back stack at the start destination plus one tab. rememberHomeState keeps one instance
 * for each controller, scaffold and scope.
 */
package com.valretec.musicplayer.common

import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.valretec.musicplayer.model.BOTTOM_NAV_TABS
import com.valretec.musicplayer.model.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

@Stable
class HomeScreenState(
    val navController: NavHostController,
    val scaffoldState: ScaffoldState,
    val scope: CoroutineScope
) {
    /**
     * Computed once at construction; membership in this list decides both bar visibility and the
     * title.
     */
    private val bottomBarRoutes = BOTTOM_NAV_TABS.map { it.route }

    @get:Composable
    private val navBackStackEntry: State<NavBackStackEntry?>
        get() = navController.currentBackStackEntryAsState()

    @get:Composable
    val routeState: String?
        get() = navBackStackEntry.value?.destination?.route

    /**
     * A null route, before any destination is shown, is not in the list, so the bars stay hidden.
     */
    @get:Composable
    val showTopBottomBar: Boolean
        get() = bottomBarRoutes.contains(routeState)

    @get:Composable
    val isPlayerFullScreen: Boolean
        get() = routeState == Screen.PlayerFullScreen.route

    /**
     * This is a plain, non-composable read, so click callbacks outside composition can use it;
     * nothing observes it.
     */
    private val currentRoute get() = navController.currentDestination?.route

    @get:Composable
    val topBarTitle: String
        get() {
            // For example, a tab route "songs" becomes "Songs", and any non-tab route gives an
            // empty title.
            val title = if (bottomBarRoutes.contains(routeState))
                routeState.orEmpty()
            else ""

            return title.replaceFirstChar { it.uppercase(Locale.ROOT) }
        }

    fun navigateToBottomBarRoute(route: String) {
        // Reselecting the tab already shown does nothing instead of navigating again.
        if (route != currentRoute) {
            navController.showScreen(route)
        }
    }

    fun navigateFromDrawerRoute(route: String) {
        scope.launch {
            // close() suspends until the drawer has closed, so navigation starts only after that.
            scaffoldState.drawerState.close()
            navigateToBottomBarRoute(route)
        }
    }
}

@Composable
fun rememberHomeState(
    controller: NavHostController = Navigator.navController,
    state: ScaffoldState = rememberScaffoldState(rememberDrawerState(DrawerValue.Closed)),
    scope: CoroutineScope = rememberCoroutineScope()
) =
    remember(controller, state, scope) { HomeScreenState(controller, state, scope) }

fun NavController.showScreen(route: String) {
    // Popping to the start destination with saveState, together with restoreState, lets a
    // reselected tab come back as it was left, and launchSingleTop avoids stacking a duplicate.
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
        // The !! throws if a nested graph's start id has no matching node.
        startDestination = startDestination.startDestination!!
    }
    return startDestination
}
