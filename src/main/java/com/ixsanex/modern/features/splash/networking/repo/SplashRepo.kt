/*
 * Wraps the app-info request so callers receive a Result instead of a thrown exception.
 */
package com.ixsanex.modern.features.splash.networking.repo

import com.ixsanex.modern.features.splash.networking.service.SplashService

class SplashRepo(
    private val splashService : SplashService
) {
    suspend fun getAppInfo () = runCatching {
        splashService.getAppInfo()
    }

}
