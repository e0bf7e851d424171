/*
 * ARGB colours shared by the theme and components.
 */
package com.valretec.musicplayer.ui.theme

import androidx.compose.ui.graphics.Color

val red = Color(0xFFE53935)
val purple = Color(0xFF6A1B9A)
val gray200 = Color(0xFFEEEEEE)
val gray900 = Color(0xFF212121)
val grayNavItem = Color(0xFF9E9E9E)
