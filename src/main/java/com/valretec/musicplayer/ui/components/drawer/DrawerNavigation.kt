/*
 * Renders one drawer entry per bottom-navigation tab, marking as selected the tab whose route
 * equals the current route.
 */
package com.valretec.musicplayer.ui.components.drawer

import androidx.compose.runtime.Composable
import com.valretec.musicplayer.common.HomeScreenState
import com.valretec.musicplayer.model.BOTTOM_NAV_TABS

@Composable
fun DrawerNavigation(homeScreenState: HomeScreenState) {
    BOTTOM_NAV_TABS.forEach { bottomNavTab ->
        DrawerNavigationItem(
            screen = bottomNavTab,
            selected = homeScreenState.routeState == bottomNavTab.route
        ) {
            // Tapping an entry hands navigation to the shared home screen state.
            homeScreenState.navigateFromDrawerRoute(bottomNavTab.route)
        }
    }
}
