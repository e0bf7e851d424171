/*
 * Draws an animated equalizer-style indicator: five thin red bars, centred in a 54dp box, whose
 * heights swing between 12dp and 24dp. One infinite transition drives two height states created by
 * getAnim, one starting at the minimum and one at the maximum. Bars one, three and five follow the
 * first state and bars two and four follow the second, so neighbouring bars always move in
 * opposite directions.
 */
package com.valretec.musicplayer.ui.components.player

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valretec.musicplayer.ui.theme.MusicPlayerTheme
import com.valretec.musicplayer.ui.theme.red

/**
 * Bounds for every bar's height; even at 24dp a bar fits well inside the 54dp box.
 */
private val minHeight: Dp = 12.dp
private val maxHeight: Dp = 24.dp

@Preview
@Composable
fun TrackPlayingAnimationPreview() {
    // The theme wrapper lets the preview render under the app's own theme setup.
    MusicPlayerTheme {
        TrackPlayingAnimation()
    }
}

@Composable
fun TrackPlayingAnimation() {
    // Both height states share this transition, so they start together and stay exactly out of
    // phase.
    val transition = rememberInfiniteTransition()
    // At 0 ms anim is 12dp and anim1 is 24dp; at 500 ms they have swapped.
    val anim = getAnim(true, transition)
    val anim1 = getAnim(transition = transition)
    Box(
        modifier = Modifier
            .size(54.dp)
    ) {
        // Vertical centring makes each bar grow and shrink evenly above and below the middle.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The paddings on bars one, three and five leave a 3dp gap between each pair, so the
            // row is 5 × 3dp bars plus 4 × 3dp gaps, or 27dp, centred in 54dp.
            Box(
                modifier = Modifier
                    .padding(end = 3.dp)
                    .height(anim.value)
                    .width(3.dp)
                    .background(red, RoundedCornerShape(100))
            )
            Box(
                modifier = Modifier
                    .height(anim1.value)
                    .width(3.dp)
                    .background(red, RoundedCornerShape(100))
            )
            Box(
                modifier = Modifier
                    .padding(start = 3.dp, end = 3.dp)
                    .height(anim.value)
                    .width(3.dp)
                    .background(red, RoundedCornerShape(100))
            )
            Box(
                modifier = Modifier
                    .height(anim1.value)
                    .width(3.dp)
                    .background(red, RoundedCornerShape(100))
            )
            Box(
                modifier = Modifier
                    .padding(start = 3.dp)
                    .height(anim.value)
                    .width(3.dp)
                    .background(red, RoundedCornerShape(100))
            )
        }
    }
}

// Bar height bouncing between minHeight and maxHeight; startFromMin picks which end it starts at.
@Composable
private fun getAnim(startFromMin: Boolean = false, transition: InfiniteTransition): State<Dp> {
    // Each leg lasts 500 ms with fast-out-linear-in easing, and Reverse plays it back, giving a
    // 1000 ms full cycle.
    return transition.animateValue(
        initialValue = if (startFromMin) minHeight else maxHeight,
        targetValue = if (startFromMin) maxHeight else minHeight,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
}
