package com.valretec.musicplayer.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberImagePainter
import com.valretec.musicplayer.R
import com.valretec.musicplayer.model.Track

/**
 * The track's album cover, with the small logo while it loads or when there is none.
 */
@Composable
fun ImageTrack(track: Track) {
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
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
