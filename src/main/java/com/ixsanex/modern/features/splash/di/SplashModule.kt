package com.ixsanex.modern.features.splash.di

import com.ixsanex.modern.features.splash.networking.service.SplashService
import com.ixsanex.modern.features.splash.networking.service.createSplashService

import de.jensklingenberg.ktorfit.Ktorfit

/**
 * Returns the SplashService built by createSplashService, which sets its converter.
 */
internal fun injectSplashService(ktorFit : Ktorfit) = ktorFit.createSplashService()
