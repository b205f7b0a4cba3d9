/*
 * Builds a SplashService by giving a new implementation a converter bound to this Ktorfit before
 * create receives it.
 */
package com.ixsanex.modern.features.splash.networking.service

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createSplashService(): SplashService{
	val instanceKtorfitSplashService = _SplashServiceImpl()
	// Must run before any request, because reading the lateinit _converter unset throws.
	instanceKtorfitSplashService._converter = KtorfitConverterHelper(this)
	return this.create<SplashService>(instanceKtorfitSplashService)
}
