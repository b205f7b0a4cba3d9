/*
 * Shows a full-width colored message banner above its siblings, then hides itself after four
 * seconds and calls onDismiss. A remembered visibility flag drives both the banner and a timer
 * effect. Once the flag turns false, nothing is drawn and the effect leaves composition.
 */
package com.ixsanex.modern.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

import kotlinx.coroutines.delay

@Composable
fun MlmSnackbar(
    message: String = "",
    isError: Boolean = true,
    isNetworkError: Boolean = false,
    networkErrorCode : String="",
    onDismiss: () -> Unit = {},
) {
    var isSnackbarVisible by remember { mutableStateOf(true) }
    // When isNetworkError is true, the shared network-error string replaces message entirely.
    val messageText = if (isNetworkError) stringResource(SharedRes.strings.network_error) else message

    // isError defaults to true, so callers must pass false to get the freeItem background instead
    // of offColor.
    val backgroundColor = if (isError) AppColors().offColor
    else  AppColors().freeItem

    if (isSnackbarVisible) {
        Box(
            modifier = Modifier
                .padding(top =18.dp)
                .padding(8.dp)
                .zIndex(2f)
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.small)
                .background(backgroundColor)
        ) {
            // The code and message are joined by a space, so an empty networkErrorCode leaves a
            // leading space.
            Text(
                text = "$networkErrorCode $messageText",
                modifier = Modifier
                    .padding(16.dp),
                color = Color.White,
                style = AppTypography().body12
            )
        }

        // The effect only composes while the flag is true, so the timer starts once per shown
        // banner.
        LaunchedEffect(isSnackbarVisible) {
            delay(4000L)

            // Dismiss Snackbar after delay
            isSnackbarVisible = false
            onDismiss()
        }
    }

}
