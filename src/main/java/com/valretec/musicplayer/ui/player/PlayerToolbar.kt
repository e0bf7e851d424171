/*
 * Shows a compact now-playing bar at the bottom of the screen and controls the player from it.
 * PlayerToolbarAnimated slides the bar in or out depending on whether a track is loaded and the
 * full-screen player is hidden. PlayerToolbar reads track and play state from the shared player,
 * sends its button taps back to it, and opens the full-screen route when the bar itself is tapped.
 * While the bar is composed it also pushes the shuffle and repeat settings into the player. The
 * padding helpers reserve room under other screens' content whenever a track exists.
 */
package com.valretec.musicplayer.ui.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.SkipPrevious
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.android.exoplayer2.Player
import com.valretec.musicplayer.R
import com.valretec.musicplayer.common.HomeScreenState
import com.valretec.musicplayer.common.Navigator
import com.valretec.musicplayer.common.ViewModelProvider
import com.valretec.musicplayer.model.Screen
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.MarqueeText
import com.valretec.musicplayer.ui.components.button.IconBtn
import com.valretec.musicplayer.ui.theme.gray900
import com.valretec.musicplayer.ui.theme.purple
import com.valretec.musicplayer.ui.theme.red

@Composable
fun PlayerToolbarAnimated(paddingValues: PaddingValues, homeScreenState: HomeScreenState) {

    val player = ViewModelProvider.player
    val isPlayerFullScreen = homeScreenState.isPlayerFullScreen

    // The bar is visible only when a track is loaded and the full-screen player is not shown. On
    // enter it waits 150 ms, then slides up by its own full height over 500 ms. On exit it slides
    // down by the same distance over 500 ms with no delay.
    AnimatedVisibility(
        visible = player.track != null && !isPlayerFullScreen,
        enter = slideInVertically(
            animationSpec = tween(500, delayMillis = 150, easing = FastOutSlowInEasing),
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(500, easing = FastOutLinearInEasing),
            targetOffsetY = { it }
        )
    ) {
        // AnimatedVisibility removes this content once the exit animation finishes, so the
        // settings sync inside PlayerToolbar only runs while the bar is shown or animating.
        PlayerToolbar(paddingValues)
    }

}

@Composable
private fun PlayerToolbar(values: PaddingValues) {
    val player = ViewModelProvider.player
    val navController = Navigator.navController

    val textColor = if (isSystemInDarkTheme()) Color.White else gray900

    val isPlaying = player.isPlaying
    // The icon is picked on each composition: Pause while the player is playing and PlayArrow
    // otherwise, so the same button either pauses or resumes.
    val playPauseIcon = if (isPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow


    // Both colours are driven by one shared transition so they stay in step. The first runs red to
    // purple and the second purple to red, so the two ends of the gradient swap over on each pass.
    val infiniteTransition = rememberInfiniteTransition()
    val backgroundColor1 = getColor(transition = infiniteTransition)
    val backgroundColor2 = getColor(false, infiniteTransition)

    // Syncing settings from here ties shuffle and repeat updates to the toolbar's lifetime in
    // composition.
    NotifyExoPlayerSettings()

    Column(modifier = Modifier.fillMaxSize().padding(values)) {

        // This empty weighted Box takes all the leftover height, which pushes the 56 dp row to the
        // bottom of the padded area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )

        // The gradient is rebuilt from the current animated colour values every frame while the
        // transition runs.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Brush.linearGradient(listOf(backgroundColor1.value, backgroundColor2.value)))
                .clickable {
                    // A tap anywhere on the row that the icon buttons do not consume opens the
                    // full-screen player.
                    navController.navigate(Screen.PlayerFullScreen.route)
                }
        ) {

            // aspectRatio(1) inside the 56 dp high row makes the cover a 56 dp square. After 6 dp
            // padding on each side, the clipped image is 44 dp.
            val modifier = Modifier
                .aspectRatio(1F)
                .padding(6.dp)
                .clip(RoundedCornerShape(6.dp))

            // With no track the request data is null, and the logo drawable is used as the
            // placeholder while loading and as the error image on failure.
            val model = player.track?.albumCover

            Image(
                modifier = modifier,
                contentScale = ContentScale.Crop,
                painter = rememberImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(model)
                        .crossfade(true)
                        .placeholder(R.drawable.logo_small)
                        .error(R.drawable.logo_small)
                        .build(),
                    LocalImageLoader.current
                ),
                contentDescription = null,
            )

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 6.dp)
                    .align(Alignment.CenterVertically)
            ) {
                // Name and artist fall back to empty strings so that the text layout keeps its
                // size when no track is set.
                MarqueeText(
                    player.track?.name ?: "",
                    Modifier.fillMaxWidth(),
                    Color.Transparent,
                    textColor
                )

                Text(
                    text = player.track?.artist ?: "",
                    maxLines = 1,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }

            IconBtn(
                modifier = Modifier.align(Alignment.CenterVertically),
                paddingValues = PaddingValues(),
                icon = Icons.Rounded.SkipPrevious
            ) {
                player.previousTrack()
            }

            IconBtn(
                modifier = Modifier.align(Alignment.CenterVertically),
                paddingValues = PaddingValues(),
                icon = playPauseIcon
            ) {
                player.toggle()
            }

            IconBtn(
                modifier = Modifier.align(Alignment.CenterVertically),
                paddingValues = PaddingValues(),
                icon = Icons.Rounded.SkipNext
            ) {
                player.nextTrack()
            }

            Spacer(modifier = Modifier.width(8.dp))

            IconBtn(
                modifier = Modifier.align(Alignment.CenterVertically),
                paddingValues = PaddingValues(),
                icon = Icons.Rounded.Close
            ) {
                player.cancelPlayer()
            }

            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

/**
 * When a track exists, 72 dp of bottom padding leaves room for the 56 dp bar plus a gap. With no
 * track there is no padding.
 */
@Composable
@NonRestartableComposable
fun playerToolbarPadding(track: Track?) = if (track == null) PaddingValues() else PaddingValues(bottom = 72.dp)

/**
 * Keeps a constant 16 dp top padding. The bottom padding is 16 dp with no track and 88 dp with
 * one, which is the same 72 dp reserve plus the screen's own 16 dp.
 */
@Composable
@NonRestartableComposable
fun playerToolbarPaddingFolderScreen(track: Track?) = if (track == null) PaddingValues(
    top = 16.dp,
    bottom = 16.dp
) else PaddingValues(top = 16.dp, bottom = 88.dp)


/**
 * Until the settings flows emit, the initial values apply: shuffle off and repeat all.
 */
@Composable
fun NotifyExoPlayerSettings(){
    val settings = ViewModelProvider.settings
    val player = ViewModelProvider.player

    // Player.REPEAT_MODE_ALL is only the value used until repeatOneTrackMode emits. After that,
    // the emitted value is passed through unchanged.
    val repeatMode = settings.repeatOneTrackMode.collectAsState(initial = Player.REPEAT_MODE_ALL)

    // These calls run on every recomposition, including each emission of either flow. The player
    // can therefore receive the same shuffle and repeat values repeatedly, not only when they
    // change.
    player.shuffle(settings.shuffleModeEnabled.collectAsState(initial = false).value)
    player.repeatMode(repeatMode.value)

}

/**
 * When redToPurple is true the colour runs red to purple, otherwise purple to red. Each pass takes
 * 4000 ms after a 1000 ms delay, then reverses.
 */
@Composable
private fun getColor(redToPurple: Boolean = true, transition: InfiniteTransition): State<Color> = transition.animateColor(
    initialValue = if (redToPurple) red else purple,
    targetValue = if (redToPurple) purple else red,
    animationSpec = infiniteRepeatable(
        animation = tween(4000, 1000, easing = LinearEasing),
        repeatMode = RepeatMode.Reverse
    )
)
