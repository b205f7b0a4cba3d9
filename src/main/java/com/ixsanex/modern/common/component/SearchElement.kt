/*
 * Draws a rounded, shadowed white search bar that starts a 700 ms upward slide when tapped and
 * calls onSearchClicked only after the slide ends. A tap sets a state flag. The recomposition that
 * follows puts a LaunchedEffect into composition, and that effect runs the animation, calls the
 * callback and clears the flag.
 */
package com.ixsanex.modern.common.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun MainSearchBox(
    onSearchClicked: () -> Unit
) {
    // Controls whether the LaunchedEffect below is in composition; clearing it removes the effect,
    // so a later tap starts a new one.
    var searchClicked by remember {
        mutableStateOf(false)
    }


    // Its raw value also sets the animation target, so the bar moves up by exactly its own height,
    // for example 0 to -56 dp.
    val searchBoxHeight = 56.dp


    // Holds the vertical offset in dp units and is remembered so it keeps its value across the
    // recompositions the animation causes.
    val animatableOffset = remember { Animatable(0f) }



    if (searchClicked) {
        // Slide the box up by its own height, then notify the caller.
        LaunchedEffect(Unit) {
            // animateTo suspends until the animation finishes, so the callback below runs only
            // after the slide completes.
            animatableOffset.animateTo(
                targetValue = -searchBoxHeight.value,
                animationSpec = tween(durationMillis = 700),
            )
            onSearchClicked.invoke()
            searchClicked = false
        }
    }

    // The offset is applied after the padding, which moves the whole padded bar. The shadow is
    // drawn before the clip, so it stays visible outside the rounded corners.
    Box(
        modifier = Modifier
            .padding(start = 18.dp, top = 18.dp, end = 18.dp)
            .fillMaxWidth()
            .offset(y = animatableOffset.value.dp)
            .height(searchBoxHeight)
            .shadow(elevation = 8.dp,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors().white)
            .clickable {
                // Applied after the clip, so the touch area and ripple follow the rounded shape.
                searchClicked = true
            }
    ) {
        // SpaceBetween places the hint text at the start and the search icon at the end.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 12.dp, end = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(SharedRes.strings.search____),
                    color = AppColors().moreButtonsD3D3D3,
                    style = AppTypography().title18.copy(
                        fontWeight = FontWeight(600)
                    )
                )
            }

            // The icon is given an empty content description.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 12.dp, end = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                //ic_search
                Image(
                    get(SharedRes.images.ic_search),
                    contentDescription = ""
                )
            }
        }
    }
}
