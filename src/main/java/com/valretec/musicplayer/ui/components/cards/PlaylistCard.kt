/*
 * Shows a playlist as a tappable card: a cover image taken from the playlist's last track, then
 * the playlist name and a track count, with an overflow icon that opens a playlist menu. The
 * display values are computed from the playlist at the top of each composition. The menu's actions
 * go to the playlist and player view models obtained from ViewModelProvider. Tapping the card body
 * only calls onClick, while the menu's open state is local remembered state that closes after any
 * action or dismissal.
 */
package com.valretec.musicplayer.ui.components.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valretec.musicplayer.R
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.playlist.PlaylistWithTracks
import com.valretec.musicplayer.ui.components.menu.PlaylistMenu
import com.valretec.musicplayer.ui.components.menu.PlaylistTypeAction
import com.valretec.musicplayer.ui.theme.Gray900
import com.valretec.musicplayer.util.message
import com.valretec.musicplayer.util.toTracks

@Composable
fun PlaylistCard(
    playlist: PlaylistWithTracks,
    onClick: () -> Unit,
) {

    // Both view models come from ViewModelProvider rather than parameters, and only the menu
    // handlers below use them.
    val playlistViewModel = ViewModelProvider.playlist
    val playerViewModel = ViewModelProvider.player
    val context = LocalContext.current

    val tracks = playlist.tracks
    // The list is converted with toTracks once per composition so that PLAY can start at its first
    // element and pass the whole list as the queue.
    val tracksToPlay = tracks.toTracks()
    val playlistName = playlist.playlist.playlistName
    val size = tracks.size
    // Chooses singular or plural wording. For example, 1 gives "1 track" and 3 gives "3 tracks". A
    // count of 0 would give "0 tracks", but that case is replaced by the empty-playlist text
    // below.
    val trackSize = if (size == 1) {
        "$size track"
    } else {
        "$size tracks"
    }
    // This is read here because stringResource is composable and cannot be called inside the click
    // lambda. The PLAY handler reuses it for its message.
    val emptyStringTxt = stringResource(R.string.empty_playlist)
    val trackSizeText = if (tracks.isEmpty()) {
        emptyStringTxt
    } else {
        trackSize
    }
    // An empty playlist gets an empty string. Otherwise the cover comes from the last track, not
    // the first, and that albumCover may itself be null.
    val imgUrl = if (tracks.isEmpty()) {
        ""
    } else {
        tracks.lastOrNull()?.albumCover
    }
    // The whole card has a fixed 256dp height. A tap anywhere outside the overflow icon reaches
    // onClick.
    Column(
        modifier = Modifier
            .height(256.dp)
            .fillMaxWidth()
            .clickable {
                onClick()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) lets the image card take whatever height remains after the spacer and the two
        // text lines.
        Card(
            modifier = Modifier
                .weight(1f),
            shape = RoundedCornerShape(16.dp),
        ) {

            val imageLoader = LocalImageLoader.current
            // The logo_small drawable shows while loading and again if the request fails. Crop
            // scaling fills the rounded card without letterboxing.
            Image(
                painter = rememberImagePainter(
                    request = ImageRequest
                        .Builder(context)
                        .data(imgUrl)
                        .crossfade(true)
                        .placeholder(R.drawable.logo_small)
                        .error(R.drawable.logo_small)
                        .build(),
                    imageLoader = imageLoader,
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the text column all the row width except the icon's, so long names
            // are ellipsized before they reach the icon.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = playlistName,
                    color = if (isSystemInDarkTheme()) Color.White else Gray900,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = trackSizeText,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6,
                )

            }
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The flag lives in plain remember, so it is per card in the composition and is
                // not restored after a configuration change.
                var expanded by remember { mutableStateOf(false) }
                Icon(
                    imageVector = Icons.Outlined.MoreVert,
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable {
                            // Tapping the icon toggles the flag, so a second tap closes an open
                            // menu.
                            expanded = !expanded
                        },
                    contentDescription = null,
                    tint = if (isSystemInDarkTheme()) Color.White else Gray900
                )
                // Every handled action and every dismissal set expanded back to false. Action
                // values other than the three listed do nothing but still close the menu.
                PlaylistMenu(
                    isExpanded = expanded,
                    onActionClick = {
                        when (it) {
                            PlaylistTypeAction.DELETE_PLAYLIST -> {
                                // DELETE_PLAYLIST makes the same track deletion as DELETE_TRACKS,
                                // keyed by playlist name, and then deletes the playlist entity
                                // itself.
                                playlistViewModel.deleteTracks(playlistName, tracks)
                                playlistViewModel.deletePlaylist(playlist.playlist)
                            }
                            PlaylistTypeAction.DELETE_TRACKS -> {
                                playlistViewModel.deleteTracks(playlistName, tracks)
                            }
                            PlaylistTypeAction.PLAY -> {
                                // Guards the index access below, because tracksToPlay[0] on an
                                // empty list would throw IndexOutOfBoundsException.
                                if(tracksToPlay.isNotEmpty()) {
                                    playerViewModel.playTrack(tracksToPlay[0], tracksToPlay)
                                } else {
                                    // An empty playlist shows the empty-playlist text through
                                    // message instead of starting playback.
                                    context.message(emptyStringTxt)
                                }
                            }
                            else -> {}
                        }
                        expanded = false
                    },
                    onDismiss = {
                        expanded = false
                    }
                )
            }
        }
    }
}
