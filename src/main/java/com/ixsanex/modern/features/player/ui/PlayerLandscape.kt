/*
 * Shows a landscape video screen: a player takes all the height left above a strip holding the
 * title and two round buttons. Remembered flags drive it: showLoading starts true and is cleared
 * when the player reports its media ready, which hides the spinner drawn over the player.
 * shouldStop is handed to the player and set to true by the back button just before the back
 * callback runs. The portrait button only passes its click on to the caller.
 */
package com.ixsanex.modern.features.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.resources.VideoPlayer
import com.ixsanex.modern.resources.appLang
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

@Composable
fun PlayerLandscape(
    demoTitle: String,
    contentUrl: String,
    onBackPressed: () -> Unit,
    onShowPlayerInPortraitClicked: () -> Unit
) {
    // remember keeps these flags across recompositions, and writing one recomposes its readers, so
    // setting shouldStop calls VideoPlayer again with true.
    var shouldStop by remember { mutableStateOf(false) }
    var shouldGoBackToPortraitMode by remember { mutableStateOf(false) }
    // Starts true so the spinner shows from the first frame until onMediaReadyToPlay fires;
    // nothing here sets it back to true.
    var showLoading by remember { mutableStateOf(true) }

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // weight(1f) gives this Box all the height left once the Row below is measured, and the
        // Box draws its children in order, so the spinner sits centred on top of the player.
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            VideoPlayer(
                modifier = Modifier,
                url = contentUrl,
                isLandscape = true,
                shouldStop = shouldStop,
                onMediaReadyToPlay = { showLoading = false }
            )
            if (showLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = AppInfoManager.accentColor
                )
            }
        }

        // The title's weight(1f) takes the width the two fixed 40dp buttons leave, pushing them to
        // the end of the row.
        Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Text(
                demoTitle,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 10.dp),
                color = AppColors().black201F20,
                style = AppTypography().body14
            )

            // The end padding is applied inside size(40.dp) and before background, so the white
            // CircleShape is drawn on a 28 by 40 dp area and the 12dp gap separates the two
            // buttons.
            IconButton(onClick = {
                onShowPlayerInPortraitClicked()
            }, modifier = Modifier
                .size(40.dp)
                .padding(end = 12.dp)
                .background(Color.White, shape = CircleShape)
                .clip(CircleShape)) {
                ComposableSingletonsPlayerLandscape.fullScreenIcon()
            }
            // shouldStop is written before onBackPressed, so the stop request is already in state
            // when the caller's back handling runs.
            IconButton(onClick = {
                shouldStop = true
                shouldGoBackToPortraitMode = true
                onBackPressed()
            }, modifier = Modifier
                .size(40.dp)
                .background(Color.White, shape = CircleShape)
                .clip(CircleShape)
                .graphicsLayer {
                    // Mirror the button for left-to-right layouts
                    if (appLang == "en") scaleX = -1f
                }) {
                ComposableSingletonsPlayerLandscape.backArrowIcon()
            }
        }
    }
}
