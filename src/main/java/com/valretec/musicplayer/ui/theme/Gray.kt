package com.valretec.musicplayer.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The dark text and card colour; a file of its own, as its JVM getter is gray900's.
 */
val Gray900 = Color(0xFF1A1A1A)
