/*
 * Shows the full-screen music player in Compose: a top bar with a collapse arrow, a centre area,
 * and bottom controls. The centre area shows either the chosen player design, with the title and
 * artist, or the play queue. All state comes from the player, settings and favorites objects on
 * ViewModelProvider, plus Navigator for leaving the screen. PlayerFullScreen owns the
 * queue-visibility flag and passes it down to CenterScreen and BottomControls, and BottomControls
 * flips it through a callback. Settings flows for design, shuffle and repeat are collected as
 * Compose state, and BottomControls pushes the shuffle and repeat values into the player.
 */
package com.valretec.musicplayer.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.Icons.Rounded
import androidx.compose.material.icons.rounded.Brush
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.PlaylistPlay
import androidx.compose.material.icons.rounded.Repeat
import androidx.compose.material.icons.rounded.RepeatOne
import androidx.compose.material.icons.rounded.Shuffle
import androidx.compose.material.icons.rounded.ShuffleOn
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.SkipPrevious
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.exoplayer2.Player
import com.valretec.musicplayer.common.Navigator
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.repositories.SettingsRepository
import com.valretec.musicplayer.ui.components.MarqueeText
import com.valretec.musicplayer.ui.components.button.IconBtn
import com.valretec.musicplayer.ui.components.menu.PlayerDesignMenu
import com.valretec.musicplayer.ui.components.menu.PlayerDesignType
import com.valretec.musicplayer.ui.components.player.design.ClassicDesign
import com.valretec.musicplayer.ui.components.player.design.VinylDesign
import com.valretec.musicplayer.ui.components.player.design.WaveDesign
import com.valretec.musicplayer.ui.components.player.design.WaveTwoDesign
import com.valretec.musicplayer.ui.theme.gray200
import com.valretec.musicplayer.ui.theme.gray900
import com.valretec.musicplayer.ui.theme.red
import com.valretec.musicplayer.util.getDuration
import com.valretec.musicplayer.viewmodel.PlayerViewModel

@Composable
fun PlayerFullScreen() {
    val navController = Navigator.navController
    val player = ViewModelProvider.player
    val track = player.track
    // Kept here so CenterScreen and BottomControls read one shared value; with plain remember it
    // resets to false whenever the screen leaves composition.
    var isQueueVisible by remember { mutableStateOf(false) }

    // When no track is loaded this asks once to leave the screen, but the current pass still
    // composes below it, so everything underneath treats the track as nullable.
    if (track == null) {
        // Keyed on Unit, so recompositions while the track stays null do not queue more navigateUp
        // calls.
        LaunchedEffect(Unit) { navController.navigateUp() }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar()
        // CenterScreen is a ColumnScope extension and uses weight(1f), so it fills whatever height
        // TopBar and BottomControls leave.
        CenterScreen(isQueueVisible = isQueueVisible)
        BottomControls(isQueueVisible = isQueueVisible) {
            isQueueVisible = !isQueueVisible
        }
    }
}

@Composable
private fun ColumnScope.CenterScreen(isQueueVisible: Boolean) {
    val settings = ViewModelProvider.settings
    val player = ViewModelProvider.player
    // Falls back to an empty Track so the design composables always get a non-null track, even in
    // the frame before navigation leaves the screen.
    val track = player.track ?: Track()

    // Collect the playerDesign value from settings
    val designState = settings.playerDesign.collectAsState(
        SettingsRepository.PLAYER_DESIGN_DEFAULT_VALUE
    )

    // The queue replaces the design column in the same weighted slot, so the bottom controls stay
    // in place when toggling.
    if (isQueueVisible) {
        QueueScreen(player)
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // Dynamically display the selected design based on the playerDesign value
            when (designState.value) {
                // The setting is stored as an Int and matched against enum ordinals, so reordering
                // PlayerDesignType would change which design an already stored value selects; a
                // value matching no entry draws no design, only the title and artist.
                PlayerDesignType.CLASSIC.ordinal -> ClassicDesign(track)
                // WAVE, WAVE_TWO and VINYL also receive player.isPlaying, while CLASSIC gets only
                // the track.
                PlayerDesignType.WAVE.ordinal -> WaveDesign(track = track, isPlaying = player.isPlaying)
                PlayerDesignType.WAVE_TWO.ordinal -> WaveTwoDesign(track = track, isPlaying = player.isPlaying)
                PlayerDesignType.VINYL.ordinal -> VinylDesign(track = track, isPlaying = player.isPlaying)
                else -> {}
            }

            // Track name and artist display below the design
            MarqueeText(
                text = track?.name ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = iconTint(),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            // The artist is cut to one ellipsized line, while the name above uses MarqueeText.
            Text(
                text = track?.artist ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = iconTint(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun ColumnScope.QueueScreen(model: PlayerViewModel) {

    // Takes the same weight(1f) slot as the design column it replaces.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
    ) {
        // A leading 8dp spacer item sits before the first queue entry, so item positions inside
        // the LazyColumn are one ahead of queue indices.
        item {
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Tapping an entry plays that queue entry, by its index.
        val queue = model.queueTracksState
        // The lambda handed to QueueScreenKey joins position and id, so index 2 with id 7 gives
        // "2:7", and a track queued twice produces two different strings.
        items(
            count = queue.size,
            key = QueueScreenKey({ index, track -> "$index:${track.id}" }, queue)::invoke,
            contentType = QueueScreenContentType(queue)
        ) { index ->
            QueueScreenItem(queue, model)(this, index)
        }
    }
}


@Composable
private fun TopBar() {
    val navController = Navigator.navController
    // With SpaceBetween and a single child, the arrow sits at the start of the bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(if (isSystemInDarkTheme()) gray900 else gray200),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // Collapses the player by popping back to the previous destination.
        IconBtn(icon = Rounded.KeyboardArrowDown,
            onClick = {
                navController.navigateUp()
            })


    }
}

@Composable
private fun BottomControls(isQueueVisible: Boolean = false, toggleQueueVisibility:() -> Unit) {
    val settings = ViewModelProvider.settings
    val favorites = ViewModelProvider.favorites
    val player = ViewModelProvider.player

    val playBtnIcon = if (player.isPlaying) Rounded.Pause else Rounded.PlayArrow

    val track = player.track

    // Starts from an empty list, so until the LiveData emits, no track shows as a favorite.
    val favoriteList = favorites.favorites.observeAsState(emptyList()).value
    val favoriteTracks = favoriteList.map { it.id }

    // With no track loaded the heart is always the outline icon.
    val isFavorite = (track != null) && favoriteTracks.contains(track.id)
    val favBtnIcon = if (isFavorite) Rounded.Favorite else Rounded.FavoriteBorder
    val favBtnColor = if (isFavorite) red else iconTint()

    // Repeat all is only the value used before the settings flow emits. Only repeat one changes the
    // repeat icon and colour; any other value shows the plain repeat icon.
    val repeatOneTrackMode = settings.repeatOneTrackMode.collectAsState(Player.REPEAT_MODE_ALL).value

    val shuffleModeEnabled = settings.shuffleModeEnabled.collectAsState(false).value

    // These calls sit in the composition body, so they run again on every recomposition of
    // BottomControls, not only when a setting changes. Before the flows emit, they pass false and
    // REPEAT_MODE_ALL.
    player.shuffle(shuffleModeEnabled)
    player.repeatMode(repeatOneTrackMode)

    // Repeat one repeats the current track
    val repeatBtnColor = if (repeatOneTrackMode == Player.REPEAT_MODE_ONE) red else iconTint()
    val shuffleBtnColor = if (shuffleModeEnabled) red else iconTint()

    val repeatBtnIcon = if (repeatOneTrackMode == Player.REPEAT_MODE_ONE) Rounded.RepeatOne else Rounded.Repeat
    val shuffleBtnIcon = if (shuffleModeEnabled) Rounded.ShuffleOn else Rounded.Shuffle

    val queueBtnIcon = Rounded.PlaylistPlay

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The queue, favorite and design buttons ignore taps while no track is loaded.
            IconBtn(
                icon = queueBtnIcon,
                tint = if (isQueueVisible) red else iconTint(),
                onClick =  {if(track != null) {toggleQueueVisibility()}}
            )
            IconBtn(
                icon = favBtnIcon,
                tint = favBtnColor,
                onClick = { if(track != null) {favorites.toggleFavorite(track)} }
            )
            Column(
                modifier = Modifier.align(CenterVertically)
            ) {
                // Remembered inside this column; PlayerDesignMenu gets the open flag and a dismiss
                // lambda that resets it to false.
                var isOpen by remember {
                    mutableStateOf(false)
                }
                IconBtn(
                    icon = Rounded.Brush,
                    onClick = { if(track != null) {isOpen = true} }
                )
                PlayerDesignMenu(isOpen){
                    isOpen = false}
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // While dragging, the slider shows sliderPosition instead of player.currentDuration,
            // so playback progress does not pull the thumb away from the finger.
            var isSliderDragging by remember { mutableStateOf(false) }
            var sliderPosition by remember { mutableStateOf(0f) }
            // Example: playing at 30000 and dragged to 90000, the thumb shows 90000 until release.
            // On release seekTo(90000) runs and currentDuration is set to 90000, so the thumb does
            // not jump back to 30000 before the player reports the new position.
            val duration = if (isSliderDragging) sliderPosition else player.currentDuration.toFloat()
            // Upper bound is the track duration, in the same unit as currentDuration since both go
            // through getDuration; with no track the range collapses to 0f..0f.
            val durationRange =  0f..(track?.duration?.toFloat()?:0f)
            Slider(
                value = duration,
                onValueChange = {
                    isSliderDragging = true
                    sliderPosition = it
                },
                valueRange = durationRange,
                onValueChangeFinished = {
                    isSliderDragging = false
                    player.seekTo(sliderPosition.toLong())
                    player.currentDuration = sliderPosition.toLong()
                },
                colors = SliderDefaults.colors(
                    thumbColor = iconTint(),
                    activeTrackColor = iconTint().copy(alpha = 0.5f)
                )
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = CenterVertically
            ) {
                // Elapsed time always reads player.currentDuration, so it does not follow the
                // thumb during a drag.
                Text(
                    text = getDuration(player.currentDuration),
                    color = iconTint(),
                    fontSize = 12.sp,
                )
                // Without a track the end label shows a fixed "00:00".
                val endDuration = track?.let { getDuration(it.duration) } ?: "00:00"
                Text(
                    text = endDuration,
                    color = iconTint(),
                    fontSize = 12.sp,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = CenterVertically
        ) {
            // Shuffle only toggles the setting; the player picks the new value up through the
            // shuffle call above.
            IconBtn(
                icon = shuffleBtnIcon,
                tint = shuffleBtnColor,
                onClick = { if(track !=null) {settings.toggleShuffleMode()} }
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = CenterVertically
            ) {
                // Unlike the buttons around them, previous, play and next call the player directly
                // with no track check.
                Icon(
                    imageVector = Rounded.SkipPrevious,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(36.dp)
                        .clickable { player.previousTrack() },
                    tint = iconTint()
                )
                // The play button is 66dp with 16dp padding on each side, against 36dp for the
                // skip icons.
                Icon(
                    imageVector = playBtnIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(CircleShape)
                        .size(66.dp)
                        .clickable { player.toggle() },
                    tint = iconTint()
                )
                Icon(
                    imageVector = Rounded.SkipNext,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(36.dp)
                        .clickable { player.nextTrack() },
                    tint = iconTint()
                )
            }
            // Toggling goes through settings; the icon and red tint change only when the resulting
            // mode is REPEAT_MODE_ONE.
            IconBtn(
                icon = repeatBtnIcon,
                tint = repeatBtnColor,
                onClick = { if(track!=null) settings.toggleRepeatMode() }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun iconTint() = if (isSystemInDarkTheme()) Color.White else Color.DarkGray
