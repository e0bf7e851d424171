/*
 * Renders one row of a track list: the cover art or a playing/paused indicator, the title and
 * artist, and an overflow menu that acts on the track. It reads the current track and play state
 * from the shared player view model, and the favorites list from the favorites view model, so each
 * card redraws when playback or favorites change. Menu choices go through one handler. It shares
 * the track, toggles its favorite status, removes it from the named playlist or opens the
 * add-to-playlist dialog, then closes the menu. A tap on the row itself is passed to the caller
 * through onClick.
 */
package com.valretec.musicplayer.ui.components.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.valretec.musicplayer.R
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.menu.TrackMenu
import com.valretec.musicplayer.ui.components.menu.TrackTypeAction
import com.valretec.musicplayer.ui.components.player.TrackPlayingAnimation
import com.valretec.musicplayer.ui.components.playlist.AddToPlaylistDialog
import com.valretec.musicplayer.ui.theme.gray900
import com.valretec.musicplayer.ui.theme.red
import com.valretec.musicplayer.util.shareTrack

/**
 * playlistName is used only by the delete-from-playlist action. isFromFavoritesScreen hides the
 * small heart badge, and isFromPlaylistScreen is forwarded to TrackMenu.
 */
@Composable
fun TrackCard(
    modifier : Modifier = Modifier,
    track: Track,
    playlistName: String? = null,
    isFromFavoritesScreen : Boolean = false,
    isFromPlaylistScreen : Boolean = false,
    onClick: () -> Unit = {},
) {
    val playerViewModel = ViewModelProvider.player
    val favoritesViewModel = ViewModelProvider.favorites
    val playlistViewModel = ViewModelProvider.playlist
    val trackPlayingState = playerViewModel.track
    val isPlaying = playerViewModel.isPlaying
    val context = LocalContext.current
    // The initial empty list means that, until the first emission arrives, no track counts as a
    // favorite.
    val favorites by favoritesViewModel.favorites.observeAsState(listOf())
    // Membership is checked by id, not by object equality. For example, favorites with ids [3, 7]
    // and a track with id 7 give true, so the menu offers DELETE_FROM_FAVORITES.
    val isTrackInFavorites = favorites.map { track -> track.id }.contains(track.id)
    val favoriteAction = if (isTrackInFavorites)
        TrackTypeAction.DELETE_FROM_FAVORITES
    else
        TrackTypeAction.ADD_TO_FAVORITES
    // Selected means this is the player's current track, whether it is playing or paused. It is
    // false when no track is loaded.
    val isSelected = trackPlayingState != null && trackPlayingState.id == track.id
    val titleTextColor =  if (isSelected) red else if (isSystemInDarkTheme()) Color.White else gray900
    val artistTextColor =  if (isSelected) red.copy(alpha = 0.6f) else Color.Gray
    // These two flags split the selected case into mutually exclusive playing and paused states.
    // Unselected cards get neither.
    val isTrackPlaying = isSelected && isPlaying
    val isTrackPaused = isSelected && !isPlaying
    // Menu and dialog visibility are kept per card. remember keeps them across recompositions, but
    // they reset if the card leaves composition.
    var trackMenuState by remember {mutableStateOf(false)}
    var addToPlaylistDialogState by remember {mutableStateOf(false)}
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(66.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        Spacer(modifier = Modifier.width(16.dp))
        Box(
            modifier = Modifier.size(54.dp)
        ){
            // The cover is drawn only for unselected cards. A selected card shows the playing
            // animation or the tinted play icon in the same 54dp box instead.
            if(!isSelected){
                Image(
                    painter = rememberImagePainter(
                        data = track.albumCover,
                        builder = {
                            crossfade(true)
                            placeholder(R.drawable.logo_small)
                            error(R.drawable.logo_small)
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(42.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
            }

            if(isTrackPlaying) TrackPlayingAnimation()

            if(isTrackPaused) Image(
                imageVector = Icons.Rounded.PlayArrow,
                contentDescription = null,
                modifier = Modifier
                    .size(42.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(red)
            )

            // The heart badge sits in the bottom-end corner of the box. It appears only when the
            // card is not selected and not on the favorites screen.
            if(isTrackInFavorites && !isFromFavoritesScreen && !isSelected){
                Image(
                    imageVector = Icons.Rounded.Favorite,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.BottomEnd),
                    colorFilter = ColorFilter.tint(red)
                )
            }
        }

        // weight(1f) gives this column all remaining width. Long titles and artists therefore
        // ellipsize on one line instead of pushing the menu icon off the row.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = track.name,
                modifier = Modifier.fillMaxWidth(),
                color = titleTextColor,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = track.artist,
                modifier = Modifier.fillMaxWidth(),
                color = artistTextColor,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The click toggles the menu flag, so a second tap on the icon closes an open menu.
            Icon(
                imageVector = Icons.Outlined.MoreVert,
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { trackMenuState = !trackMenuState },
                tint = if(isSystemInDarkTheme()) Color.White else gray900
            )

            // ADD_TO_FAVORITES and DELETE_FROM_FAVORITES both call toggleFavorite. Which one the
            // menu shows is decided by favoriteAction above. Every branch, including the unmatched
            // else, ends by closing the menu.
            val onTrackMenuClick = { typeAction: TrackTypeAction ->
                when (typeAction) {
                    TrackTypeAction.SHARE ->
                        context.shareTrack(track.uri)

                    TrackTypeAction.ADD_TO_FAVORITES ->
                        favoritesViewModel.toggleFavorite(track)

                    TrackTypeAction.DELETE_FROM_FAVORITES ->
                        favoritesViewModel.toggleFavorite(track)

                    TrackTypeAction.ADD_TO_PLAYLIST ->
                        addToPlaylistDialogState = true

                    // Without a playlistName the delete is skipped with no feedback, although the
                    // menu still closes.
                    TrackTypeAction.DELETE_FROM_PLAYLIST ->
                        if (playlistName != null)
                            playlistViewModel.deleteTrack(playlistName, track.id)

                    else -> {}
                }
                trackMenuState = false
            }

            TrackMenu(
                trackMenuState = trackMenuState,
                isFromPlaylistScreen = isFromPlaylistScreen,
                favoriteAction = favoriteAction,
                onMenuClick = onTrackMenuClick,
                onDismiss = { trackMenuState = false }
            )
        }

        // The dialog stays while the flag is true. The flag is set by the ADD_TO_PLAYLIST menu
        // choice and cleared only by the dialog's dismiss callback.
        if(addToPlaylistDialogState){
            AddToPlaylistDialog(
                track = track,
                playlistViewModel = playlistViewModel,
                onDismissRequest = {addToPlaylistDialogState = false}
            )
        }
        // The trailing 16dp matches the leading spacer, keeping the row's content symmetric.
        Spacer(modifier = Modifier.width(16.dp))
    }
}
