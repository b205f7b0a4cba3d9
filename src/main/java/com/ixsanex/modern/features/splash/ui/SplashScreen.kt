/*
 * Shows a pulsing logo while the component's view model loads app info, and calls onSplashFinished
 * when that load fails, or when it succeeds and the UI state has become Finished. One effect
 * starts the load, both view model states are collected as Compose state, and a second effect
 * reacts to changes in either. The logo scale comes from an infinite transition, so it keeps
 * pulsing until the screen leaves composition.
 */
package com.ixsanex.modern.features.splash.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.features.splash.SplashComponent
import com.ixsanex.modern.features.splash.states.SplashUIState

/**
 * Each half of a pulse lasts 1000 ms, and the logo scale goes from 1.0 up to 1.7.
 */
private const val DURATION_MILLIS_FOR_LOGO_SCALE_ANIMATION = 1000
private const val INITIAL_VALUE_FOR_LOGO_SCALE_ANIMATION = 1.0f
private const val TARGET_VALUE_FOR_LOGO_SCALE_ANIMATION = 1.7f

@Composable
fun SplashScreen(
    component: SplashComponent,
    onSplashFinished: () -> Unit
) {
    val splashVM = component.splashViewModel

    // Keyed on the view model, so getAppInfo runs once per view model instance; recomposition does
    // not repeat it.
    LaunchedEffect(splashVM) {
        splashVM.getAppInfo()
    }

    val appInfoState by splashVM.appInfoState.collectAsState()
    val uiState by splashVM.uiState.collectAsState()

    // This runs as an effect keyed on both states, so onSplashFinished fires only when a state
    // changes, not on every recomposition. An error ends the splash at
    // once; success still waits for Finished.
    LaunchedEffect(appInfoState, uiState) {
    when (appInfoState) {
        is Loadable.Error -> onSplashFinished.invoke()
        is Loadable.Success -> {
            // A Success that arrives while uiState is still Waiting does nothing here. The effect
            // runs again once uiState changes, so a later Finished still ends the splash.
            if (uiState != SplashUIState.Waiting) {
                when (uiState) {
                    is SplashUIState.Finished -> onSplashFinished.invoke()
                    else -> {
                        // Do nothing.
                    }
                }
            }
        }

        else -> {
            // Do nothing
        }
    }
    }

    val infiniteTransition = rememberInfiniteTransition()

    // With Reverse mode the scale goes 1.0→1.7 in 1000 ms, then back 1.7→1.0, so a full pulse
    // takes 2000 ms.
    val logoScale by infiniteTransition.animateFloat(
        initialValue = INITIAL_VALUE_FOR_LOGO_SCALE_ANIMATION,
        targetValue = TARGET_VALUE_FOR_LOGO_SCALE_ANIMATION,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = DURATION_MILLIS_FOR_LOGO_SCALE_ANIMATION,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription marks the logo as decorative for accessibility services.
        Image(
            modifier = Modifier.scale(logoScale),
            painter = get(SharedRes.images.logo),
            contentDescription = null
        )
    }
}
