/*
 * Exposes the splash view model and a callback run when splash time ends.
 */
package com.ixsanex.modern.features.splash

import com.ixsanex.modern.features.splash.viewmodel.SplashViewModel

interface SplashComponent {
    fun onSplashTimeFinish()
    val splashViewModel: SplashViewModel
}
