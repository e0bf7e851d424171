/*
 * Draws square player artwork: a ring of 120 radial tick lines around a circular card that shows
 * the track image. Each tick is its own full-size Box that draws one line out from the shared
 * center, so all ticks stack in the same square and differ only by angle. While isPlaying is true,
 * each tick pulses its outer end with its own random delay and is fully opaque. When paused, the
 * ticks hold still at half alpha.
 */
package com.valretec.musicplayer.ui.components.player.design

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.ImageTrack
import com.valretec.musicplayer.ui.theme.gray900
import com.valretec.musicplayer.ui.theme.red

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Duration in milliseconds shared by the tick pulse and the alpha fade.
 */
const val ANIM_DURATION = 300

@Composable
fun WaveTwoDesign(
    modifier: Modifier = Modifier,
    track: Track = Track(),
    isPlaying: Boolean = false
) {
    // aspectRatio keeps the Box square, so size.width in each Marker also equals its height and
    // the ring stays circular.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // 120 markers, 3 degrees apart, forming a full circle
        repeat(120) {
            // Angles run 0, 3, …, 357 degrees, so no tick lands on the same angle as another.
            Marker(isPlaying = isPlaying, angle = 3 * it)
        }

        // album band
        Card(
            modifier = modifier
                .fillMaxSize()
                .padding(76.dp),
            shape = CircleShape,
            elevation = 12.dp
        ) {
            // The image fills the circular card, which is inset 76dp on each side within the
            // padded box.
            ImageTrack(track = track)
        }
    }
}

@Composable
fun Marker(
    modifier: Modifier = Modifier,
    isPlaying: Boolean = false,
    angle: Int
) {
    val transition = rememberInfiniteTransition()
    // height is a divisor of the outer radius, so a larger value gives a shorter tick. When
    // paused, the initial and target values are both 1.9, so the value stays constant. The random
    // start delay keeps the ticks out of step.
    val height by transition.animateFloat(
        initialValue = 1.9f,
        targetValue = if (isPlaying) 2.19f else 1.9f,
        animationSpec = infiniteRepeatable(
            tween(
                durationMillis = ANIM_DURATION,
                easing = LinearEasing,
                delayMillis = Random.nextInt(100, 250)
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Fades between half and full opacity over ANIM_DURATION whenever isPlaying changes.
    val alpha by animateFloatAsState(
        targetValue = if (isPlaying) 1f else 0.5f,
        animationSpec = tween(ANIM_DURATION)
    )

    // These are fractions, not pixels: the inner radius is width / 2 × 0.72, which is 0.36 of the
    // width.
    val lineStartPx = 0.72f
    val lineEndPx = 0.8f

    // isSystemInDarkTheme is composable, so it is read here rather than inside drawBehind.
    val lineStartColor = if(isSystemInDarkTheme()) red else gray900

    Box(modifier = modifier
        .fillMaxSize()
        .drawBehind {
            // subtracting 90 to offset the default start angle
            val lineAngle = (angle - 90) * PI.toFloat() / 180f

            // calculating offset at start and end of the lines
            val lineStartOffset =
                Offset(
                    (cos(lineAngle) * (size.width / 2 * lineStartPx)).toFloat(),
                    (sin(lineAngle) * (size.width / 2 * lineStartPx)).toFloat(),
                )
            // Example: at height 1.9 the outer radius is width × 0.8 / 1.9 ≈ 0.421 width, a tick
            // about 0.061 width long. At 2.19 it is ≈ 0.365 width, leaving about 0.005 width past
            // the inner end.
            val lineEndOffset =
                Offset(
                    (cos(lineAngle) * (size.width / height * lineEndPx)).toFloat(),
                    (sin(lineAngle) * (size.width / height * lineEndPx)).toFloat(),
                )

            // add center coordinates of the parent circle to all the connecting offsets above
            drawLine(
                color = lineStartColor.copy(
                    alpha = alpha
                ),
                start = center + lineStartOffset,
                end = center + lineEndOffset,
                strokeWidth = 8f,
                cap = StrokeCap.Round
            )
        })
}
