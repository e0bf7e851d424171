/*
 * Draws the queue row at a given lazy list index as a TrackCard, whose click passes that same
 * index to playTrackQueue.
 */
package com.valretec.musicplayer.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.cards.TrackCard
import com.valretec.musicplayer.viewmodel.PlayerViewModel

internal class QueueScreenItem(
    private val items: List<Track>,
    private val playerViewModel: PlayerViewModel
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) = with(scope) {
        // The index must lie within items, or the list lookup throws.
        TrackCard(
            track = items[index],
            onClick = { playerViewModel.playTrackQueue(index) }
        )
    }

}
