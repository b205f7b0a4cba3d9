/*
 * Defines the two splash phases: still waiting, or finished.
 */
package com.ixsanex.modern.features.splash.states

sealed interface SplashUIState {
    data object Waiting : SplashUIState
    data object Finished : SplashUIState
}
