/*
 * Shows a full-screen, scrollable list of the tracks for one entry of an explore category, under a
 * toolbar titled with the given title. The category is picked by matching titleMenu against the
 * ExploreMenu titles, and index selects the entry in the matching list on the track view model.
 * Tapping a card starts playback of that track with the displayed list as the queue.
 */
package com.valretec.musicplayer.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.cards.ExploreMenu
import com.valretec.musicplayer.ui.components.cards.TrackCard
import com.valretec.musicplayer.ui.components.topbar.DetailsToolbar
import com.valretec.musicplayer.ui.player.playerToolbarPadding

@Composable
fun TracksListScreen(
    index: Int,
    titleMenu: Int,
    title: String
) {

    val trackViewModel = ViewModelProvider.track
    val playerViewModel = ViewModelProvider.player

    // Titles are checked in order and the first match wins; index must lie within that list, or
    // indexing throws. For example, the Albums title with index 2 yields albums[2].tracks.
    val songsList: List<Track> = if (titleMenu == ExploreMenu.Artists.title) {
        trackViewModel.artists[index].tracks
    } else if (titleMenu == ExploreMenu.Albums.title) {
        trackViewModel.albums[index].tracks
    } else if (titleMenu == ExploreMenu.Genres.title) {
        trackViewModel.genres[index].tracks
    } else if (titleMenu == ExploreMenu.Folders.title) {
        trackViewModel.folders[index].tracks
    } else if (titleMenu == ExploreMenu.TopArtists.title) {
        trackViewModel.topArtists[index].tracks
    } else if (titleMenu == ExploreMenu.TopAlbums.title) {
        trackViewModel.topAlbums[index].tracks
    } else {
        // An unmatched title gives an empty list, so only the toolbar shows.
        emptyList()
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { DetailsToolbar(title = title) },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = playerToolbarPadding(playerViewModel.track),
        ) {
            // The click hands the whole displayed list, copied with toList(), as the play queue.
            items(songsList) { track ->
                TrackCard(
                    track = track,
                    onClick = {
                        playerViewModel.playTrack(track, tracks = songsList.toList())
                    }
                )
            }
        }
    }


}
