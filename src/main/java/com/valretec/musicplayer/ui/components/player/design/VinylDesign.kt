/*
 * Spins a black disc with the track's cover at its centre. The angle lives in a remembered
 * Animatable, a LaunchedEffect keyed on isPlaying turns it one lap at a time, and rotate reads it
 * every frame.
 */
package com.valretec.musicplayer.ui.components.player.design

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.ImageTrack

/**
 * The cover as the label of a record that turns while the track plays and stops where it is on
 * pause.
 */
@Composable
fun VinylDesign(track: Track = Track(), isPlaying: Boolean = true) {
    val rotation = remember { Animatable(0f) }
    // A change of isPlaying cancels the running lap, which leaves the angle where it was; with a
    // false key the loop is never entered.
    LaunchedEffect(isPlaying) {
        while (isPlaying) {
            // Each lap is 360° over 8000 ms, linear, so the speed stays at 45° a second; resuming
            // at 100° aims at 460°.
            rotation.animateTo(
                rotation.value + 360f,
                animationSpec = tween(durationMillis = 8000, easing = LinearEasing)
            )
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(32.dp)
            .rotate(rotation.value)
            .clip(CircleShape)
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // The 72dp padding leaves a black ring: a 296dp disc gets a 152dp cover.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(72.dp)
                .clip(CircleShape)
        ) {
            ImageTrack(track = track)
        }
    }
}
