/*
 * Sort options whose declaration order sets SortMenu's order; title holds the label's string
 * resource id.
 */
package com.valretec.musicplayer.ui.components.menu

import com.valretec.musicplayer.R

enum class SortType(val title: Int) {
    TITLE(R.string.title),
    ARTIST(R.string.artist),
    DURATION(R.string.duration),
    ALBUM(R.string.album),
    SIZE(R.string.size),
    FOLDER(R.string.folder)
}
