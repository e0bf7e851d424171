package com.valretec.musicplayer.ui.components.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valretec.musicplayer.model.GeneralObj
import com.valretec.musicplayer.model.Track
import com.valretec.musicplayer.ui.components.ImageTrack
import com.valretec.musicplayer.ui.theme.gray900

/**
 * A group of tracks in a row of the Explore tab: albums show a rounded square, artists a circle.
 */
@Composable
fun GeneralCard(
    item: GeneralObj,
    isAlbum: Boolean = true,
    onItemClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(120.dp)
            .clickable(onClick = onItemClick)
    ) {
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(if (isAlbum) RoundedCornerShape(16.dp) else CircleShape)
        ) {
            ImageTrack(item.tracks.lastOrNull() ?: Track())
        }
        Text(
            text = item.name,
            color = if (isSystemInDarkTheme()) Color.White else gray900,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = "${item.tracks.size} " + if (item.tracks.size == 1) "track" else "tracks",
            color = Color.Gray,
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}
