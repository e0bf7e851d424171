/*
 * Builds the explore page as one vertical lazy list: a fixed header item, then a horizontal row of
 * top artists and one of top albums, then a top-tracks title and up to ten tracks. All data comes
 * from shared view models reached through ViewModelProvider, and navigation goes through the
 * shared Navigator.navController. Tapping an artist or album opens a track-list route built from
 * that item's position, a menu title telling artists from albums, and the item's name. Tapping a
 * track hands it and the displayed tracks to the player, and the list's padding is derived from
 * the player's current track.
 */
package com.valretec.musicplayer.ui.mainnav

import android.app.Activity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.R
import com.valretec.musicplayer.common.Navigator
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.Screen
import com.valretec.musicplayer.ui.components.ExploreScreenTitle
import com.valretec.musicplayer.ui.components.cards.ExploreMenu
import com.valretec.musicplayer.ui.components.cards.GeneralCard
import com.valretec.musicplayer.ui.components.cards.TrackCard
import com.valretec.musicplayer.ui.player.playerToolbarPadding
import com.valretec.musicplayer.util.AdMobInterstitial

/**
 * Top artists, top albums and the first ten tracks.
 */
@Composable
fun ExploreScreen() {

    // The cast assumes this screen is hosted directly in an Activity; any other Context here
    // throws ClassCastException. The ad is asked for once each time the screen is opened, not on
    // every recomposition.
    val adMobInterstitial = remember { AdMobInterstitial() }
    val activity = LocalContext.current as Activity
    LaunchedEffect(adMobInterstitial) { adMobInterstitial.showAd(activity) }

    // Both card rows navigate through this controller, which their click lambdas capture.
    val localNavHostController = Navigator.navController
    val trackViewModel = ViewModelProvider.track

    // The player is read here for the list padding and again in each track card's click handler.
    val player = ViewModelProvider.player

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = playerToolbarPadding(player.track)
    ) {

        // The header is always the first row, whatever the view model holds.
        item(content = exploreTopCardItem)

        // The whole artist row is a single outer item, and it is skipped when the list is empty,
        // so no title appears over nothing.
        trackViewModel.topArtists.let { artists ->
            if (artists.isNotEmpty()) {
                item {
                    ExploreScreenTitle(titleRes = R.string.top_artists)
                    LazyRow {
                        // The index serves both for lookup and as the position sent in the route,
                        // so it must match the order of topArtists.
                        items(artists.size) { index ->
                            val artist = artists[index]
                            // A leading spacer only before the first card, plus a trailing spacer
                            // after every card, gives even margins: with three cards the row is
                            // 16dp, card, 16dp, card, 16dp, card, 16dp.
                            if (index == 0) {
                                Spacer(modifier = Modifier.width(16.dp))
                            }
                            // This passes false positionally as the second argument, while the
                            // album row below leaves that parameter at its default.
                            GeneralCard(
                                item = artist,
                                false,
                                onItemClick = {
                                    localNavHostController.navigate(
                                        Screen.TracksList.show(
                                            index = index,
                                            titleMenu = ExploreMenu.TopArtists.title,
                                            title = artist.name
                                        )
                                    )
                                }
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                    // Sets 16dp of vertical space between this row and the next section.
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp))
                }
            }
        }

        // Uses the same layout as the artist row, but the route carries TopAlbums as its menu
        // title.
        trackViewModel.topAlbums.let { albums ->
            if (albums.isNotEmpty()) {
                item {
                    ExploreScreenTitle(titleRes = R.string.top_albums)
                    LazyRow {
                        items(albums.size) { index ->
                            val album = albums[index]
                            if (index == 0) {
                                Spacer(modifier = Modifier.width(16.dp))
                            }
                            GeneralCard(
                                item = album,
                                onItemClick = {
                                    localNavHostController.navigate(
                                        Screen.TracksList.show(
                                            index = index,
                                            titleMenu = ExploreMenu.TopAlbums.title,
                                            title = album.name
                                        )
                                    )
                                }
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp))
                }
            }
        }

        // This title is shown even when there are no tracks.
        item {
            ExploreScreenTitle(titleRes = R.string.top_tracks)
        }

        // take(10) yields every track when there are fewer than ten and an empty list when there
        // are none. Clicks build their queue from this slice, not from the full list.
        trackViewModel.tracks.take(10).let { tracks ->
            items(tracks.size) { index ->
                val track = tracks[index]
                // Each click starts the tapped track with a new list copy of the shown tracks as
                // the queue.
                TrackCard(
                    track = track,
                    onClick = {
                        player.playTrack(
                            track = track,
                            tracks = tracks.toList()
                        )
                    }
                )
            }
        }

    }

}
