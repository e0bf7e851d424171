/*
 * Shows the queue heading in a lazy list item by passing the queue string resource to
 * ExploreScreenTitle.
 */
package com.valretec.musicplayer.ui.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valretec.musicplayer.R
import com.valretec.musicplayer.ui.components.ExploreScreenTitle

class PlayerFullScreenQueueTitle() {

    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        ExploreScreenTitle(
            R.string.queue
        )
    }

}
