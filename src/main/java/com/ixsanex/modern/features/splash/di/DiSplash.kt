/*
 * Builds a new SplashRepo on each call by wiring a Ktorfit instance from createKtorfit into the
 * splash service.
 */
package com.ixsanex.modern.features.splash.di

import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.splash.networking.repo.SplashRepo

object DiSplash {
    fun splashRepo(): SplashRepo {
        val ktor =createKtorfit(false)
        return SplashRepo(
            injectSplashService(ktor)
        )
    }
}
