package com.ixsanex.modern.features.splash.di

import com.ixsanex.modern.features.splash.networking.service.SplashService
import com.ixsanex.modern.features.splash.networking.service._SplashServiceImpl

import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Returns the SplashService that Ktorfit builds around a new _SplashServiceImpl.
 */
internal fun injectSplashService(ktorFit : Ktorfit) = ktorFit.create<SplashService>(_SplashServiceImpl())
