/*
 * Shows a video player for the demo URL and title held by the component's player view model,
 * switching between portrait and landscape layouts with a local flag. Both layouts send back
 * presses to the component, and each layout's toggle callback flips that flag.
 */
package com.ixsanex.modern.features.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.ixsanex.modern.features.player.PlayerComponent
import com.ixsanex.modern.resources.GoBackToPortraitMode

@Composable
fun PlayerScreen(
    component: PlayerComponent
) {
    // Both values are copied once on first composition, because remember has no key, so a later
    // change in the view model does not reach this screen while it stays composed.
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

    var showPlayerInLandscape by remember {
        mutableStateOf(false)
    }


    // The flag starts false, so portrait shows first; the full-screen callback sets it true, and
    // the landscape portrait callback sets it false again.
    if (showPlayerInLandscape)
    // video player landscape mode
        PlayerLandscape(
            demoTitle = demoTitle,
            contentUrl = demoUrl,
            onBackPressed = {
                shouldGoBackToPortraitMode = true
                component.onBackClicked()
            },
            onShowPlayerInPortraitClicked = { showPlayerInLandscape = false }
        )
    else {
        // video player portrait mode, turning the screen back from landscape
        GoBackToPortraitMode(true)
        PlayerPortrait(
            demoTitle = demoTitle,
            contentUrl = demoUrl,
            onBackPressed = { component.onBackClicked() },
            onChangedToFullScreenClicked = { showPlayerInLandscape = true }
        )
    }
}
