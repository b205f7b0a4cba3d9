package com.ixsanex.modern.features.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.ixsanex.modern.features.player.PlayerComponent

@Composable
fun PlayerScreen(
    component: PlayerComponent
) {
    // Read once at first composition; with no key, later view model changes do not reach this
    // screen.
    val demoUrl by remember {
        mutableStateOf(component.playerViewModel.demoUrl)
    }

    val demoTitle by remember {
        mutableStateOf(component.playerViewModel.demoTitle)
    }

    // to track if we need to go back in portrait or not
    var shouldGoBackToPortraitMode by remember {
        mutableStateOf(false)
    }

    // Starts false, so the screen always opens in portrait; only the portrait player switches it
    // on.
    var showPlayerInLandscape by remember {
        mutableStateOf(false)
    }


    // Landscape back sets shouldGoBackToPortraitMode before navigating back.
    if (showPlayerInLandscape)
    // video player landscape mode
        PlayerLandscape(
            videoTitle = demoTitle,
            videoUrl = demoUrl,
            onBackPressed = {
                shouldGoBackToPortraitMode = true
                component.onBackClicked()
            },
            closePlayerLandscape = { showPlayerInLandscape = false }
        )
    else {
        // video player portrait mode
        PlayerPortrait(
            videoTitle = demoTitle,
            videoUrl = demoUrl,
            onBackPressed = { component.onBackClicked() },
            showLandscapePlayer = { showPlayerInLandscape = true }
        )
    }
}
