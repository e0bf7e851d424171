/*
 * Builds the medium top app bar colors, choosing each one by whether the system is in dark theme;
 * colors not named here keep the library defaults.
 */
package com.valretec.musicplayer.ui.components.topbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valretec.musicplayer.ui.theme.gray200
import com.valretec.musicplayer.ui.theme.gray900

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun toolBarColors(): TopAppBarColors = TopAppBarDefaults.mediumTopAppBarColors(
            containerColor = if(isSystemInDarkTheme()) MaterialTheme.colors.surface else Color.White,
            scrolledContainerColor = if(isSystemInDarkTheme()) gray900 else gray200,
            titleContentColor = if(isSystemInDarkTheme()) Color.White else gray900
        )
