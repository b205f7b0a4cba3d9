/*
 * Points a request at the base URL plus "subscribe/history" and adds required paging query
 * parameters from the page and count given.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

internal class GetPlansHistoryUrl(private val service: _ProfileServiceImpl, private val page: Int, private val count: Int, private val request: HttpRequestBuilder) : Function2<URLBuilder, URLBuilder, kotlin.Unit> {
    override fun invoke(url: URLBuilder, it: URLBuilder): kotlin.Unit {
        url.takeFrom(service._converter.baseUrl + "subscribe/history")
        // Both values are always sent as decimal strings, e.g. page 3 and count 25 give
        // paged=3&count=25.
        request.parameter("paged", page.toString())
        request.parameter("count", count.toString())
    }
}
