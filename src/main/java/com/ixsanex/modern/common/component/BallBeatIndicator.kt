/*
 * Draws a three-dot loading indicator in Compose, with all dots driven by one infinite transition.
 */
package com.ixsanex.modern.common.component

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager

/** Loading indicator: three dots in the accent colour that beat one after another. */
@Composable
fun BallBeatIndicator() {
    // A single transition drives all three dots, so they share one clock and keep their offsets
    // from each other.
    val transition = rememberInfiniteTransition(label = "ballBeat")
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each dot starts index × 175 ms late, giving delays of 0, 175 and 350 ms. 175 ms is half
        // of the 350 ms tween, so neighbouring dots are half a beat apart.
        repeat(3) { index ->
            val beat by transition.animateFloat(
                initialValue = 0.5f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    tween(350), RepeatMode.Reverse, StartOffset(index * 175)
                ),
                label = "dot$index"
            )
            // One value drives both scale and alpha: at 0.5 a dot shows as 6 dp and half
            // transparent, at 1 as the full 12 dp and opaque. RepeatMode.Reverse swings it back
            // smoothly instead of letting it jump.
            Box(
                Modifier.size(12.dp).scale(beat).alpha(beat)
                    .background(AppInfoManager.getAccentColor(), CircleShape)
            )
        }
    }
}
