/*
 * Turns off the pressed ripple for everything composed inside content.
 */
package com.valretec.musicplayer.util

import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Its content shows no ripple when pressed.
 */
@Composable
fun ClearRippleEffect(content: @Composable () -> Unit) {
    // The null applies only within content; components outside keep their ripple.
    CompositionLocalProvider(LocalRippleConfiguration provides null, content = content)
}
