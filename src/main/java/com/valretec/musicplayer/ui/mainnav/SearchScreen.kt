/*
 * Shows a search field over a scrolling list of the tracks that match what has been typed so far.
 * The query is held in remembered Compose state, so every keystroke recomposes the screen and
 * reruns the filter over the full track list from the track view model. Tapping a result asks the
 * player view model to play that track, passing along the whole unfiltered list.
 */
package com.valretec.musicplayer.ui.mainnav

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.ui.components.cards.TrackCard
import com.valretec.musicplayer.ui.player.playerToolbarPadding
import com.valretec.musicplayer.ui.theme.gray200
import com.valretec.musicplayer.ui.theme.gray900
import java.util.Locale

@Composable
fun SearchScreen() {
    val tracks = ViewModelProvider.track.tracks
    // The label counts all tracks, not just the filtered ones, so it does not change while typing.
    val topBarText = "${tracks.size} tracks"
    val playerViewModel = ViewModelProvider.player
    // remember keeps the query across recompositions; it starts empty.
    val queryState = remember { mutableStateOf(TextFieldValue(text = "")) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onValueChange writes back to queryState, and that state change drives the recomposition
        // that refilters the list below.
        TextField(
            value = queryState.value,
            onValueChange = { queryState.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            label = { Text(topBarText) },
            leadingIcon = searchIcon,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = if (isSystemInDarkTheme()) gray900 else gray200,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            singleLine = true,
            shape = RoundedCornerShape(25),
        )
        // The content padding comes from playerToolbarPadding, given the player's current track.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = playerToolbarPadding(playerViewModel.track)
        ) {
            // Case-insensitive match on name, album, artist or genre
            val filteredTracks = tracks.filter {
                // Both sides are lowercased with the default locale before each test, so "Beat"
                // matches an artist "The Beatles" as "beat" within "the beatles". An empty query
                // matches every track, since any string contains "".
                it.name.lowercase(Locale.getDefault()).contains(queryState.value.text.lowercase(Locale.getDefault())) ||
                        it.album.lowercase(Locale.getDefault()).contains(queryState.value.text.lowercase(Locale.getDefault())) ||
                        it.artist.lowercase(Locale.getDefault()).contains(queryState.value.text.lowercase(Locale.getDefault())) ||
                        it.genre.lowercase(Locale.getDefault()).contains(queryState.value.text.lowercase(Locale.getDefault()))
            }
            // Each track object is its own item key, so the list expects no two equal tracks;
            // stable keys let rows keep their state as filtering drops items.
            items(
                items = filteredTracks,
                key = { it }
            ) { track ->
                TrackCard(
                    track = track,
                    onClick = { playerViewModel.playTrack(track, tracks.toList()) }
                )
            }
        }
    }
}
