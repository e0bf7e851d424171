/*
 * Renders the home screen's bottom navigation bar and shows or hides it with animation according
 * to HomeScreenState.showTopBottomBar. The bar draws one item per entry in BOTTOM_NAV_TABS inside
 * ClearRippleEffect. Each item is selected when the state's current route equals its screen's
 * route, and a click hands that route to the state for navigation. Colors follow the system
 * dark-theme setting.
 */
package com.valretec.musicplayer.ui.components.bottombar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.valretec.musicplayer.common.HomeScreenState
import com.valretec.musicplayer.model.BOTTOM_NAV_TABS
import com.valretec.musicplayer.model.Screen
import com.valretec.musicplayer.ui.theme.gray900
import com.valretec.musicplayer.ui.theme.grayNavItem
import com.valretec.musicplayer.util.ClearRippleEffect

@Composable
fun BottomBarAnimated(
    homeState: HomeScreenState
) {
    // When the flag turns false, the bar plays its exit animation and then leaves composition.
    AnimatedVisibility(visible = homeState.showTopBottomBar) {
        BottomBar(homeState)
    }
}

@Composable
private fun BottomBar(
    state: HomeScreenState
) {
    ClearRippleEffect {
        BottomNavigation {
            // The list order sets the left-to-right order of the items.
            BOTTOM_NAV_TABS.forEach { screen ->
                NavItem(screen, state)
            }
        }
    }
}

@Composable
fun RowScope.NavItem(screen: Screen, homeScreenState: HomeScreenState) {

    // Selection needs an exact route match, so a route outside the tabs leaves every item
    // unselected.
    val selected = homeScreenState.routeState == screen.route
    // Dark theme paints gray900 behind the item, and light theme paints white with gray900
    // unselected content.
    val bgColor = if (isSystemInDarkTheme()) gray900 else Color.White
    val uncheckedColor = if (isSystemInDarkTheme()) grayNavItem else gray900

    // Because alwaysShowLabel is false, only the selected item shows its one-line, 8sp, ellipsized
    // label.
    BottomNavigationItem(
        modifier = Modifier.background(bgColor),
        selected = selected,
        onClick = {
            homeScreenState.navigateToBottomBarRoute(screen.route)
        },
        icon = {
            Icon(
                imageVector = if (selected) screen.iconSelected!! else screen.icon!!,
                contentDescription = null
            )
        },
        label = {
            Text(
                text = stringResource(screen.title),
                fontSize = 8.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        selectedContentColor = Color.Red,
        unselectedContentColor = uncheckedColor,
        alwaysShowLabel = false
    )
}
