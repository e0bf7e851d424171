/*
 * Lists the player design choices, each holding its title's string resource id.
 */
package com.valretec.musicplayer.ui.components.menu

import com.valretec.musicplayer.R

enum class PlayerDesignType(val title: Int) {
    CLASSIC(R.string.classic),
    WAVE(R.string.wave),
    WAVE_TWO(R.string.wave_two),
    VINYL(R.string.vinyl)
}
