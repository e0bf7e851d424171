/*
 * Draws one entry of an alternating list of track groups as a tappable cover image over a name
 * line and a summary line. The cover is the last track's album art, loaded through Coil, with the
 * folder logo shown as placeholder and on error. The caller's index picks which side gets the
 * inset, the rounded corners and the text alignment, so neighbouring entries mirror each other.
 */
package com.valretec.musicplayer.ui.components.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valretec.musicplayer.R
import com.valretec.musicplayer.model.GeneralObj
import com.valretec.musicplayer.ui.theme.Gray900
import com.valretec.musicplayer.util.formatFileSize

/**
 * Inset applied to one side of each card only; the other side reaches the screen edge.
 */
val FOLDER_CARD_PADDING = 32.dp

@Composable
fun GeneralSpacerCard(
    index: Int,
    obj: GeneralObj = GeneralObj(),
    onClick: () -> Unit = {}
) {

    val trackList = obj.tracks
    // Null when the group has no tracks, which leaves the cover request without data.
    val track = trackList.lastOrNull()
    val name: String = obj.name

    val context = LocalContext.current

    var totalSize: Long = 0
    // Builds the summary text, e.g. two tracks of 2 MB and 3 MB give "2 tracks" plus a bullet and
    // the formatted 5 MB; an empty group gives "0 tracks" with a size of 0.
    var moreInfo = trackList.size.toString() + if (trackList.size == 1) " track" else " tracks"
    for (track in trackList) {
        totalSize += track.size
    }
    moreInfo = "$moreInfo \u2022 ${formatFileSize(totalSize, context)}"

    // Even index: left corners rounded, left inset, start-aligned text; index 3, being odd, gets
    // right corners, right inset and end-aligned text.
    val isEvenIndex = index % 2 == 0
    val shape = if (isEvenIndex)
        RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp)
    else
        RoundedCornerShape(topEnd = 16.dp, bottomEnd = 16.dp)

    // Apply start or end padding based on index
    val paddingValue = if (isEvenIndex)
        PaddingValues(start = FOLDER_CARD_PADDING)
    else
        PaddingValues(end = FOLDER_CARD_PADDING)

    // Picks the title colour from the system dark-theme setting, not from the app theme.
    val textColor = if (isSystemInDarkTheme()) Color.White else Gray900
    // Apply alignment based on index
    val textAlign = if (isEvenIndex) TextAlign.Start else TextAlign.End

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValue),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the image carries the click handler; taps on the two text lines do nothing.
        Image(
            painter = rememberImagePainter(
                request = ImageRequest.Builder(context)
                    .data(track?.albumCover)
                    .crossfade(true)
                    .placeholder(R.drawable.logo_folder)
                    .error(R.drawable.logo_folder)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .clip(shape)
                .fillMaxWidth()
                .height(200.dp)
                .clickable(onClick = onClick),
            contentScale = ContentScale.Crop
        )
        // Title is cut to one line with an ellipsis so long names keep the card height fixed.
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            color = textColor,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )
        // Summary stays gray in both themes, unlike the title above it.
        Text(
            text = moreInfo,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            color = Color.Gray,
            fontSize = 12.sp,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
