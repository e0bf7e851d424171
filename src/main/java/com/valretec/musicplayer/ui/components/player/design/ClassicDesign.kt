/*
 * Shows the track's cover on a rounded, raised square card.
 */
package com.valretec.musicplayer.ui.components.player.design

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.ImageTrack

@Composable
fun ClassicDesign(track: Track = Track()) {
    // Padding comes after aspectRatio, so the square is sized on the full width and the card sits
    // 32dp inside it: a 360dp width gives a 296dp card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(32.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = 12.dp
    ) {
        ImageTrack(track = track)
    }
}
