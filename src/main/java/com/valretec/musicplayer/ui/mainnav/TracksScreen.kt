/*
 * Shows the track list as a lazy column whose first row is a set of control buttons. Play and
 * shuffle take a snapshot of the tracks and start playback at the head of it. Sort hands the
 * chosen option to the track view model. Tapping a card plays that track with the whole list as
 * context. The padding follows the player's current track.
 */
package com.valretec.musicplayer.ui.mainnav

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.TracksControlsButtons
import com.valretec.musicplayer.ui.components.cards.TrackCard
import com.valretec.musicplayer.ui.player.playerToolbarPadding

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TracksScreen() {

    // Both view models come from one shared provider, so this screen reads and changes the same
    // state as any other screen using it.
    val trackViewModel = ViewModelProvider.track
    val playerViewModel = ViewModelProvider.player

    val tracks = trackViewModel.tracks

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = playerToolbarPadding(playerViewModel.track)
    ) {

        item {
            TracksControlsButtons(
                onPlayClick = {
                    val trackList : List<Track> = tracks.toList()
                    if(trackList.isNotEmpty()) {
                        // Playback starts at the first track with the whole list passed along. On
                        // an empty list the button does nothing.
                        playerViewModel.playTrack(trackList[0], trackList)
                    }
                },
                onShuffle = {
                    val trackList : List<Track> = tracks.toList().shuffled()
                    if(trackList.isNotEmpty()) {
                        // The copy is shuffled before the first item is picked, so shuffling [A,
                        // B, C] into [C, A, B] starts with C.
                        playerViewModel.playTrack(trackList[0], trackList)
                    }
                },
                onSort = {
                    trackViewModel.sortTracks(it)
                }
            )
        }

        // Each track is its own key, so two equal tracks would raise a duplicate-key error. Stable
        // keys let animateItem move rows when sorting reorders them.
        items(tracks, key = {it}) { track ->
            TrackCard(
                modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null, placementSpec = tween(600)),
                track = track
            ){
                // The tapped track is passed with a fresh copy of the list in its current sort
                // order.
                playerViewModel.playTrack(track, tracks.toList())
            }
        }
    }
}
