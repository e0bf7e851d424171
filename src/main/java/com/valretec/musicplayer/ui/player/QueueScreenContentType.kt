package com.valretec.musicplayer.ui.player

import com.valretec.musicplayer.model.Track

internal class QueueScreenContentType(
    private val items: List<Track>
) : (Int) -> Any? {

    /**
     * An index outside items throws here, just as it does in the key lookup.
     */
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given.
        items[index]
        return null
    }

}
