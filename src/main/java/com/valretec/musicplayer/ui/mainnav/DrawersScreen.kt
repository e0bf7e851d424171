/*
 * Stacks the drawer sections in one scrolling column, with 16dp spacers at both ends and dividers
 * between the title, the navigation entries and the storage section.
 */
package com.valretec.musicplayer.ui.mainnav

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valretec.musicplayer.R
import com.valretec.musicplayer.common.HomeScreenState
import com.valretec.musicplayer.ui.components.drawer.DrawerNavigation
import com.valretec.musicplayer.ui.components.drawer.DrawerStorage
import com.valretec.musicplayer.ui.components.drawer.DrawerText
import com.valretec.musicplayer.ui.components.drawer.SpacerDivider

/**
 * The drawer: the app's name, an entry for each tab, and the device's storage.
 */
@Composable
fun DrawersScreen(state: HomeScreenState) {
    // Scrolls so the lower sections stay reachable when the drawer is taller than the screen.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        SpacerDivider(isSpacerInsteadOfDivider = true)
        // Only horizontal padding here; the spacer and divider around it give the vertical room.
        DrawerText(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            text = stringResource(R.string.app_name),
            fontSize = 22.sp
        )
        SpacerDivider()
        // Gets the home screen's state, so picking an entry can switch the tab shown.
        DrawerNavigation(state)
        SpacerDivider()
        DrawerStorage()
        SpacerDivider(isSpacerInsteadOfDivider = true)
    }
}
