/*
 * Sets a request's URL to the service base URL followed by "get/plans", joined by plain
 * concatenation, with no query parameters.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

internal class GetPlansUrl(private val service: _ProfileServiceImpl) : Function2<URLBuilder, URLBuilder, kotlin.Unit> {
    override fun invoke(url: URLBuilder, it: URLBuilder): kotlin.Unit {
        url.takeFrom(service._converter.baseUrl + "get/plans")
    }
}
