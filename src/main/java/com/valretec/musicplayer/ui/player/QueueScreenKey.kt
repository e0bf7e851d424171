/*
 * Builds lazy list item keys by passing each index and its track to the key function.
 */
package com.valretec.musicplayer.ui.player

import com.valretec.musicplayer.model.Track

internal class QueueScreenKey(
    private val key: (Int, Track) -> Any,
    private val items: List<Track>
) : (Int) -> Any? {

    override fun invoke(index: Int) = key(index, items[index])

}
