/*
 * Renders a rounded card listing the explore menu entries except TopArtists and TopAlbums, one
 * clickable row per entry. The track and favorites view models and the navigation controller come
 * from shared singletons and are fetched once per composition of the card. Each row shows an icon,
 * its title, an optional item count and an arrow. Counts come from getNrItems, which observes
 * LiveData for favorites and playlists and reads plain properties from the track view model for
 * the rest. Clicking a row dispatches on the menu entry to a navigation call.
 */
package com.valretec.musicplayer.ui.components.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valretec.musicplayer.common.Navigator
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.common.showScreen
import com.valretec.musicplayer.model.PLAYLIST_GRAPH_ROUTE
import com.valretec.musicplayer.model.Screen
import com.valretec.musicplayer.ui.theme.gray200
import com.valretec.musicplayer.ui.theme.gray900
import com.valretec.musicplayer.ui.theme.red
import com.valretec.musicplayer.viewmodel.FavoritesViewModel
import com.valretec.musicplayer.viewmodel.TrackViewModel

@Composable
fun ExploreTopCard() {
    // Both view models are passed down to every row, but the playlist view model is fetched inside
    // getNrItems instead.
    val model = ViewModelProvider.track
    val modelFav = ViewModelProvider.favorites

    val navController = Navigator.navController

    // Elevation is zero, so the card stands out only by its background, which switches between
    // gray900 and gray200 with the system dark theme.
    Card(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = if (isSystemInDarkTheme()) gray900 else gray200,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The enum values are copied into a mutable list so the two top entries can be
            // removed; the remaining rows keep the enum's declaration order.
            val menuWithoutTopArtistsAlbums = ExploreMenu.values().toMutableList()

            menuWithoutTopArtistsAlbums.remove(ExploreMenu.TopArtists)
            menuWithoutTopArtistsAlbums.remove(ExploreMenu.TopAlbums)

            menuWithoutTopArtistsAlbums.forEach {
                // The click lambda takes no parameter, so the `it` it switches on is the forEach
                // item captured for this row.
                ExploreCard(
                    it,
                    model,
                    modelFav,
                    {
                        when (it) {
                            ExploreMenu.Favorites -> navController.showScreen(Screen.Favorites.route)
                            ExploreMenu.Tracks -> {
                                // Tracks goes back to the previous destination instead of pushing
                                // a new screen.
                                navController.popBackStack()
                            }
                            // Albums, Artists, Genres and Folders all open the Folders screen, and
                            // the entry's title value passed to Screen.Folders.show selects which
                            // listing it shows.
                            ExploreMenu.Albums -> navController.navigate(Screen.Folders.show(ExploreMenu.Albums.title))
                            ExploreMenu.Artists -> navController.navigate(Screen.Folders.show(ExploreMenu.Artists.title))
                            ExploreMenu.Genres -> navController.navigate(Screen.Folders.show(ExploreMenu.Genres.title))
                            ExploreMenu.Folders -> navController.navigate(Screen.Folders.show(ExploreMenu.Folders.title))
                            // Playlists opens a nested graph by its route rather than a Screen
                            // route.
                            ExploreMenu.Playlists -> navController.showScreen(PLAYLIST_GRAPH_ROUTE)

                            else -> Unit
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun ExploreCard(
    item: ExploreMenu,
    model: TrackViewModel,
    modelFav: FavoritesViewModel,
    action: () -> Unit
) {
    // The whole 46dp row is the click target, not just the icon or text.
    Row(
        Modifier
            .height(46.dp)
            .fillMaxWidth()
            .clickable { action.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        Icon(
            imageVector = item.icon,
            contentDescription = null,
            tint = red,
            modifier = Modifier.align(CenterVertically)
        )
        // The weight makes the title take all leftover width, pushing the count and arrow to the
        // right edge, and a long title is cut to one line with an ellipsis.
        Text(
            text = stringResource(item.title),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 16.dp)
                .align(CenterVertically),
            color = if (isSystemInDarkTheme()) Color.White else Color.Black
        )
        // The count is recomputed on every recomposition of the row.
        val nrItems = getNrItems(item, model, modelFav)

        // A zero count shows no number; for example, an empty favorites list shows only the title
        // and arrow.
        if (nrItems > 0) {
            Text(
                nrItems.toString(),
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .align(CenterVertically),
                color = Color.Gray
            )
        }
        Icon(
            imageVector = Icons.Rounded.ArrowForwardIos,
            contentDescription = null,
            tint = Color.Gray,
            modifier = Modifier
                .width(16.dp)
                .height(16.dp)
                .align(CenterVertically)
        )
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * This function is composable because observeAsState must run during composition, where it
 * subscribes the row to the LiveData.
 */
@Composable
private fun getNrItems(
    item: ExploreMenu,
    model: TrackViewModel,
    modelFav: FavoritesViewModel
) = when (item) {
    // An empty list is the fallback state, so the count reads 0 until the LiveData supplies a
    // list.
    ExploreMenu.Favorites -> modelFav.favorites.observeAsState(listOf()).value.size
    ExploreMenu.Playlists -> ViewModelProvider.playlist.playlists.observeAsState(listOf()).value.size
    // Tracks, Artists, Albums, Genres and Folders read their counts directly from the track view
    // model, while any other entry counts as 0.
    ExploreMenu.Tracks -> model.tracks.size
    ExploreMenu.Artists -> model.artistsSize
    ExploreMenu.Albums -> model.albumsSize
    ExploreMenu.Genres -> model.genresSize
    ExploreMenu.Folders -> model.foldersSize
    else -> 0
}
