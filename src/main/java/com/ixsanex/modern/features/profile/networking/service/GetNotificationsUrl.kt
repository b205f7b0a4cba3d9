/*
 * Points a request at the base URL plus "announces/list" and adds up to three optional query
 * parameters for paging and status.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

internal class GetNotificationsUrl(private val service: _ProfileServiceImpl, private val page: Int?, private val count: Int?, private val status: String?, private val request: HttpRequestBuilder) : Function2<URLBuilder, URLBuilder, kotlin.Unit> {
    override fun invoke(url: URLBuilder, it: URLBuilder): kotlin.Unit {
        url.takeFrom(service._converter.baseUrl + "announces/list")
        // Each parameter is optional: a null value leaves it out entirely, so page 1 with null
        // count and status yields only paged=1, and all three null leave the query empty.
        page?.let { request.parameter("paged", it.toString()) }
        count?.let { request.parameter("count", it.toString()) }
        status?.let { request.parameter("status", it.toString()) }
    }
}
