/*
 * Actions of the track menu; title is the item text, and both favorite actions exist so the caller
 * can pick one.
 */
package com.valretec.musicplayer.ui.components.menu

enum class TrackTypeAction(val title: String) {
    SHARE("Share"),
    ADD_TO_FAVORITES("Add to favorites"),
    DELETE_FROM_FAVORITES("Remove from favorites"),
    ADD_TO_PLAYLIST("Add to playlist"),
    DELETE_FROM_PLAYLIST("Remove from playlist")
}
