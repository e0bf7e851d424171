/*
 * Actions of the playlist menu; title is the text each item shows.
 */
package com.valretec.musicplayer.ui.components.menu

enum class PlaylistTypeAction(val title: String) {
    PLAY("Play"),
    DELETE_TRACKS("Delete tracks"),
    DELETE_PLAYLIST("Delete playlist")
}
