/*
 * Splash-screen component that delegates ComponentContext to the context it is given. Its
 * SplashViewModel is kept by the instance keeper, so it outlives configuration changes, and
 * onSplashTimeFinish hands control to onLaunch through the launched flag.
 */
package com.ixsanex.modern.features.splash

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.splash.viewmodel.SplashViewModel

class SplashComponentImpl(
    componentContext: ComponentContext,
    private val onLaunch: () -> Unit
) : ComponentContext by componentContext, SplashComponent {

    override val splashViewModel: SplashViewModel
        get() = instanceKeeper.getOrCreate { SplashViewModel() }

    /**
     * SplashScreen calls this on each recomposition while the splash is over; only the first call
     * launches the next screen.
     */
    private var launched = false

    override fun onSplashTimeFinish() {
        if (launched) return
        launched = true
        onLaunch()
    }
}
