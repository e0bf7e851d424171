/*
 * Picks the dark or light Material colour set from the system setting and applies it to content.
 */
package com.valretec.musicplayer.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Only the dark set overrides surface; the light set keeps Material defaults apart from primary
 * and secondary.
 */
private val DarkColors = darkColors(primary = red, secondary = purple, surface = Gray900)
private val LightColors = lightColors(primary = red, secondary = purple)

@Composable
fun MusicPlayerTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (isSystemInDarkTheme()) DarkColors else LightColors,
        content = content
    )
}
