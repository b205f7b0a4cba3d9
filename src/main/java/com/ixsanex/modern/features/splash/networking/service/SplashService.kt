/*
 * Declares the splash HTTP API: one POST to get/info returning an AppInfoModel.
 */
package com.ixsanex.modern.features.splash.networking.service

import com.ixsanex.modern.features.splash.networking.models.AppInfoModel

import de.jensklingenberg.ktorfit.http.POST

interface SplashService {
    @POST("get/info")
    suspend fun getAppInfo(): AppInfoModel
}
