/*
 * Holds fixed composable lambdas that the explore screen's lazy list can reuse as items: a section
 * title and a top card.
 */
package com.valretec.musicplayer.ui.mainnav

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valretec.musicplayer.R
import com.valretec.musicplayer.ui.components.ExploreScreenTitle
import com.valretec.musicplayer.ui.components.cards.ExploreTopCard

/**
 * The title text comes from the recently_added string resource.
 */
val exploreTitleItem: @Composable LazyItemScope.() -> Unit = {
    ExploreScreenTitle(R.string.recently_added)
}

val exploreTopCardItem: @Composable LazyItemScope.() -> Unit = {
    ExploreTopCard()
}
