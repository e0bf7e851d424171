/*
 * Shows the user's favorite tracks as a scrolling list observed from the favorites view model, or
 * an empty-state screen when there are none, and starts playback of the tapped track with the
 * whole favorites list as its queue.
 */
package com.valretec.musicplayer.ui.mainnav

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.ui.NoDataScreen
import com.valretec.musicplayer.ui.components.cards.TrackCard
import com.valretec.musicplayer.ui.player.playerToolbarPadding

@Composable
fun FavoritesScreen() {

    val favoritesViewModel = ViewModelProvider.favorites
    val playerViewModel = ViewModelProvider.player

    // Starting from an empty list means NoDataScreen shows until the LiveData first emits; each
    // new emission recomposes the screen.
    val favorites = favoritesViewModel.favorites.observeAsState(emptyList()).value

    if (favorites.isEmpty()) {
        NoDataScreen()
    } else {

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = playerToolbarPadding(playerViewModel.track)
        ) {
            items(items = favorites) { track->

                TrackCard(
                    track = track,
                    isFromFavoritesScreen = true,
                    onClick  = {
                        playerViewModel.playTrack(
                            track = track,
                            tracks = favorites.toList()
                        )
                    })
            }
        }
    }
}
