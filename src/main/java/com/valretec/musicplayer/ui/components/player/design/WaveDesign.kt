/*
 * Draws a square player panel with the track artwork in an elevated circular card, laid over three
 * animated, overlapping wave rings. animationTimeMillis supplies elapsed frame time, and
 * CircleWave feeds it into a polar formula that rebuilds one shared Path for each colour on every
 * frame. The playing flag fades the stroke width and alpha in or out over one second.
 */
package com.valretec.musicplayer.ui.components.player.design

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.whenStarted
import androidx.compose.runtime.withFrameMillis
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.ImageTrack
import com.valretec.musicplayer.ui.theme.red
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * N is the number of points per ring, FREQUENCY the number of lobes, SPEED the phase change in
 * radians per millisecond, and SHIFT a third of a cycle between the three colours.
 */
private const val N = 360
private const val FREQUENCY = 8
private const val SPEED = 0.001f
private const val SHIFT = 2 * PI / 3

@Composable
fun WaveDesign(
    modifier: Modifier = Modifier,
    track: Track = Track(),
    isPlaying: Boolean = true
) {
    Box(
        modifier
            .aspectRatio(1f)
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        CircleWave(isPlaying = isPlaying)

        // The 76dp padding inside the same box leaves an outer band where the rings stay visible
        // around the artwork.
        Card(
            modifier
                .fillMaxSize()
                .padding(76.dp),
            shape = CircleShape,
            elevation = 12.dp
        ) {
            ImageTrack(track = track)
        }
    }
}

@Composable
private fun CircleWave(modifier: Modifier = Modifier, isPlaying: Boolean = false) {
    val time = animationTimeMillis()

    // One Path is kept across recompositions and reset for each colour, so each drawPath must run
    // before the next reset.
    val path = remember { Path() }

    val isDarkTheme = isSystemInDarkTheme()

    val colors = if (isDarkTheme) listOf(
        red, red.copy(.66f), red.copy(.33f)
    ) else {
        listOf(
            Color.Cyan,
            Color.Magenta,
            Color.Yellow
        )

    }
    // In dark theme, Src makes each later ring replace the earlier ones; in light theme, Darken
    // mixes the cyan, magenta and yellow overlaps.
    val blendMode = if (isDarkTheme) {
        BlendMode.Src
    } else {
        BlendMode.Darken

    }


    // Stroke width and alpha both animate over 1000ms, so on pause the rings thin and fade out
    // together.
    val stroke by animateDpAsState(
        targetValue = if (isPlaying) 6.dp else 0.dp,
        animationSpec = tween(durationMillis = 1000)
    )

    val alpha by animateFloatAsState(
        targetValue = if (isPlaying) 1f else 0f,
        animationSpec = tween(durationMillis = 1000)
    )

    Canvas(modifier = modifier.fillMaxSize()) {
        val width = size.width
        val height = size.height
        val halfWidth = width / 2
        val halfHeight = height / 2
        // For a 400px canvas, baseAmp is 20 and baseR is 160, so the peak radius of 180 stays
        // inside the 200px half-size.
        val baseAmp = size.minDimension / 20
        val baseR = size.minDimension / 2f - 2 * baseAmp

        translate(halfWidth, halfHeight) {
            colors.forEachIndexed { index, color ->
                path.reset()
                for (i in 0 until N) {
                    val phi = (2f * PI * i / N).toFloat()
                    // The cube envelope runs from 0 to 1 and peaks where phi equals SPEED*time, so
                    // the bulge turns once about every 6283ms; opposite it, r stays at baseR.
                    val r = baseR + baseAmp *
                            cos(
                                FREQUENCY * phi - SHIFT * index + SPEED * time
                            ).toFloat() * ((1f + cos(phi - SPEED * time)) / 2).pow(3)
                    // Negating the cosine puts phi 0 at the top and makes the angle grow clockwise
                    // on screen's downward y axis.
                    val x = r * sin(phi)
                    val y = -r * cos(phi)

                    if (i == 0) {
                        path.moveTo(x, y)
                    } else {
                        path.lineTo(x, y)
                    }

                }

                // Joins point N-1 back to point 0.
                path.close()

                drawPath(
                    path = path,

                    style = Stroke(
                        stroke.toPx(),
                        join = StrokeJoin.Round
                    ), // Draw without fill
                    color = color,
                    blendMode = blendMode,
                    alpha = alpha
                )


            }
        }
    }
}


@Composable
fun animationTimeMillis(): Float {
    // Reading this state in the return makes every frame update recompose the caller.
    val time = remember {
        mutableStateOf(0f)
    }
    val lifecycleOwner = LocalLifecycleOwner.current

    LaunchedEffect(key1 = Unit) {
        with(lifecycleOwner) {
            // The first frame time becomes the origin, so time starts at 0; while stopped,
            // whenStarted suspends, and the value jumps forward by the paused time on resume.
            val startTime = withFrameMillis { it }
            whenStarted {
                while (true) {
                    withFrameMillis { frameTimeMillis ->
                        time.value = (frameTimeMillis - startTime)
                            .toFloat()
                    }
                }
            }
        }
    }
    return time.value
}
