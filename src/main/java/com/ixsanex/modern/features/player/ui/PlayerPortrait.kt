/*
 * Shows a portrait video screen: a top row with the title, a full-screen button and a back button,
 * and below it the video player with a loading spinner on top. Two remembered flags carry the
 * state. shouldStop is set by the back button and passed to VideoPlayer. showLoading is cleared by
 * the player's ready callback. Both buttons hand control back to the caller through its lambdas;
 * the composable never changes mode itself.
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
import androidx.compose.material3.Icon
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
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.resources.VideoPlayer
import com.ixsanex.modern.resources.appLang
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource

/**
 * Takes the title and media URL to show, plus the callbacks to run when the user goes back or asks
 * for full screen.
 */
@Composable
fun PlayerPortrait(demoTitle:String,contentUrl:String,
                   onBackPressed: () -> Unit,
                   onChangedToFullScreenClicked: () -> Unit)
{
    // Starts false and is set to true only by the back button; nothing resets it while this
    // composition stays alive.
    var shouldStop by remember { mutableStateOf(false) }

    // loader state
    var showLoading by remember { mutableStateOf(true) }

    // Stacks the header row above the player, with both aligned to the top start of the full
    // screen.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Lays out the title and the two 40dp circular buttons side by side, aligned to the top.
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) makes the title take whatever width the buttons leave, which pushes them
            // to the end of the row; the 10dp top padding lowers the text so it sits nearer the
            // buttons' middle.
            Text(
                text = demoTitle,
                style = AppTypography().body14,
                color = AppColors().black201F20,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 10.dp)
            )
            // The end padding comes after size, so it takes space inside the 40dp box rather than
            // adding to it, leaving the gap before the back button.
            IconButton(
                onClick = { onChangedToFullScreenClicked() },
                modifier = Modifier
                    .size(40.dp)
                    .padding(end = 12.dp)
                    .background(color = Color.White, shape = CircleShape)
                    .clip(CircleShape)
            ) {
                Icon(
                    painter = painterResource(SharedRes.images.ic_full_screen),
                    tint = AppColors().black201F20,
                    modifier = Modifier.size(16.dp),
                    contentDescription = ""
                )
            }
            // Sets shouldStop before calling onBackPressed, so the player gets the stop request in
            // the same click that leaves the screen.
            IconButton(
                onClick = {
                    shouldStop = true
                    onBackPressed() },
                modifier = Modifier.size(40.dp)
                    .background(Color.White, shape = CircleShape)
                    .clip(CircleShape)
                    .graphicsLayer {
                        // Runs when the layer is drawn, so the flip covers the whole button; the
                        // circular background looks the same either way.
                        if (appLang == "en") {
                            scaleX = -1f  // Mirror the back icon for English
                        }
                    }
            ) {
                Icon(
                    modifier = Modifier.size(30.dp),
                    painter = painterResource(SharedRes.images.ic_arrow_left), tint = Color.Unspecified,
                    contentDescription = "Back icon"
                )
            }
        }
        // Fills the width and centres its children, so the spinner lands over the middle of the
        // player.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Always runs in portrait mode; playback stops once shouldStop turns true.
            VideoPlayer(
                modifier = Modifier,
                url = contentUrl,
                isLandscape = false,
                shouldStop = shouldStop,
                onMediaReadyToPlay = { showLoading = false
                    // Hide loader when video is ready
                    }
            )

            // showLoading is cleared only by onMediaReadyToPlay, so the spinner stays centred over the
            // player until that callback fires.
            if (showLoading) {
                // Declared after VideoPlayer in the same Box, so it is drawn above the video.
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = AppInfoManager.accentColor
                )
            }
        }
    }
}
