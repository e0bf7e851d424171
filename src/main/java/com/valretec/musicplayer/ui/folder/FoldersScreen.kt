/*
 * Shows a full-screen list of one library grouping (artists, albums, genres or folders), chosen by
 * comparing the given string resource id against the explore menu titles. The chosen list comes
 * from the shared track view model, and each entry is drawn as a card. Tapping a card navigates to
 * the tracks list route, built from the entry's index, the title id and its name.
 */
package com.valretec.musicplayer.ui.folder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.valretec.musicplayer.common.Navigator
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.GeneralObj
import com.valretec.musicplayer.model.Screen
import com.valretec.musicplayer.ui.components.cards.ExploreMenu
import com.valretec.musicplayer.ui.components.cards.FOLDER_CARD_PADDING
import com.valretec.musicplayer.ui.components.cards.GeneralSpacerCard
import com.valretec.musicplayer.ui.components.topbar.DetailsToolbar
import com.valretec.musicplayer.ui.player.playerToolbarPaddingFolderScreen

@Composable
fun FoldersScreen(title: Int) {

    val navController = Navigator.navController
    // The player is read only so the list's content padding can change with its current track.
    val player = ViewModelProvider.player
    val track = ViewModelProvider.track

    // If the title matches none of the four menu titles, the list stays empty and only the toolbar
    // shows.
    var folders: List<GeneralObj> = emptyList()
    if (title == ExploreMenu.Artists.title) {
        folders = track.artists
    } else if (title == ExploreMenu.Albums.title) {
        folders = track.albums
    } else if (title == ExploreMenu.Genres.title) {
        folders = track.genres
    } else if (title == ExploreMenu.Folders.title) {
        folders = track.folders
    }

    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        DetailsToolbar(title = stringResource(title))
    }, content = { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = playerToolbarPaddingFolderScreen(player.track),
            verticalArrangement = Arrangement.spacedBy(FOLDER_CARD_PADDING)
        ) {
            // The index is the entry's position in the list chosen above, so it is paired with the
            // title in the route.
            itemsIndexed(folders) { index, it ->
                GeneralSpacerCard(index, it, onClick = {
                    navController.navigate(
                        Screen.TracksList.show(
                            index,
                            title,
                            it.name
                        )
                    )
                })
            }
        }
    })
}
