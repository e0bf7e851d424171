/*
 * Draws a horizontal storage gauge: a rounded light-gray track holding a red-to-purple gradient
 * fill whose width is the ratio of value to maxValue. The preview renders it with the default
 * arguments, showing 80 percent filled.
 */
package com.valretec.musicplayer.ui.components.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.ui.theme.purple
import com.valretec.musicplayer.ui.theme.red
import com.valretec.musicplayer.ui.theme.MusicPlayerTheme

@Composable
fun StorageBar(value: Float = 80f, maxValue: Float = 100f) {
    // A 50 percent corner size gives pill-shaped ends to both the track and the fill.
    val shape = RoundedCornerShape(50)
    val gradientColors = listOf(
        red, purple
    )
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .clip(shape)
            .height(8.dp)
            .background(Color.LightGray)
            .fillMaxWidth()
    ) {
        // The inner fill is clipped with the same shape so its leading end stays rounded. Its
        // width fraction is value / maxValue, so 30f of 120f fills a quarter.
        Box(
            modifier = Modifier
                .clip(shape)
                .height(8.dp)
                .background(Brush.horizontalGradient(gradientColors))
                .fillMaxWidth(value / maxValue) // Adjusted progress width based on value
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ProgressBarGradientPreview() {
    MusicPlayerTheme {
        StorageBar()
    }
}
