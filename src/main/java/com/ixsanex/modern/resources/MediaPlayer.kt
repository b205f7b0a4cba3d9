/*
 * Hosts a platform VideoView inside Compose and controls screen orientation around it. VideoPlayer
 * builds the view once in its factory: it sets the path, adds playback controls, and signals
 * onMediaReadyToPlay on both prepare and error. On each recomposition, the update block then stops
 * or starts playback based on shouldStop. GoBackToPortraitMode restores portrait separately when
 * its flag turns true. Both orientation changes act only when the context is an Activity.
 */
package com.ixsanex.modern.resources

import android.app.Activity
import android.content.pm.ActivityInfo
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun VideoPlayer(
    modifier: Modifier,
    url: String,
    isLandscape: Boolean = false,
    shouldStop: Boolean = false, // Parameter to control stop/start behavior
    onMediaReadyToPlay: () -> Unit
) {
    val context = LocalContext.current
    val activity = context as? Activity

    // Handle landscape orientation lock if needed
    if (isLandscape) {
        // Runs on every recomposition while isLandscape is true, not just once, and silently does
        // nothing for a non-Activity context.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    AndroidView(
        factory = { ctx ->
            VideoView(ctx).apply {
                setVideoPath(url)
                val mediaController = MediaController(ctx)
                mediaController.setAnchorView(this)
                setMediaController(mediaController)

                setOnPreparedListener {
                    onMediaReadyToPlay()
                    start() // Start playing when ready
                }

                // Returning true marks the error as handled. The ready callback still fires, so
                // callers stop waiting even when loading fails.
                setOnErrorListener { _, _, _ ->
                    onMediaReadyToPlay()
                    true
                }

                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = modifier.fillMaxSize(),
        update = { videoView ->
            // This will be called when the composable is recomposed
            if (shouldStop) {
                videoView.stopPlayback()
            } else {
                videoView.start()
            }
        }
    )
}

@Composable
fun GoBackToPortraitMode(triggerEffect: Boolean) {
    val context = LocalContext.current
    val activity = context as? Activity
    // Keyed on triggerEffect, so the lock is applied once each time the flag changes to true, not
    // on every recomposition.
    LaunchedEffect(triggerEffect) {
        if (triggerEffect) {
            // Lock orientation to portrait
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
