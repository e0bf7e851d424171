package com.valretec.musicplayer.ui.components

import androidx.compose.foundation.basicMarquee
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * One line that scrolls when it is longer than its room, its ends fading into gradientEdgeColor.
 */
@Composable
fun MarqueeText(
    text: String,
    modifier: Modifier = Modifier,
    gradientEdgeColor: Color = Color.White,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null
) {
    Text(
        text = text,
        modifier = modifier
            .drawWithContent {
                drawContent()
                val edge = 8.dp.toPx()
                drawRect(
                    Brush.horizontalGradient(listOf(gradientEdgeColor, Color.Transparent), 0f, edge),
                    size = Size(edge, size.height)
                )
                drawRect(
                    Brush.horizontalGradient(listOf(Color.Transparent, gradientEdgeColor), size.width - edge, size.width),
                    topLeft = Offset(size.width - edge, 0f),
                    size = Size(edge, size.height)
                )
            }
            .basicMarquee(),
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        maxLines = 1
    )
}
