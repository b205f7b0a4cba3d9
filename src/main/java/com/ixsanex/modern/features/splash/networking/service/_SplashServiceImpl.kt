/*
 * Implements SplashService by describing the get/info POST and passing it, with the expected
 * result type, to the converter helper. The converter must be set before getAppInfo runs, as
 * createSplashService does.
 */
package com.ixsanex.modern.features.splash.networking.service

import com.ixsanex.modern.features.splash.networking.models.AppInfoModel

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import de.jensklingenberg.ktorfit.internal.KtorfitInterface
import de.jensklingenberg.ktorfit.internal.TypeData

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

internal class _SplashServiceImpl : SplashService, KtorfitInterface {
  override lateinit var _converter: KtorfitConverterHelper

  override suspend fun getAppInfo(): AppInfoModel {
    // Request setup applied by the converter: POST to baseUrl + "get/info"
    val _requestConfig: HttpRequestBuilder.() -> Unit = {
        this.method = HttpMethod.parse("POST")
        this.url {
            // The path is joined as plain text, so a baseUrl ending in "api/" gives
            // "api/get/info", while one ending in "api" gives "apiget/info".
            val appendedPath = _converter.baseUrl + "get/info"
            takeFrom(appendedPath)
        }
    }

    val _typeData = TypeData.createTypeData(
        "com.ixsanex.modern.features.splash.networking.models.AppInfoModel",
        typeInfo<AppInfoModel>()
    )

    // Throws NullPointerException if the converter returns null instead of an AppInfoModel.
    return _converter.suspendRequest<AppInfoModel, AppInfoModel>(_typeData, _requestConfig)!!}
}
