/*
 * Points a request at the service base URL plus "comments/me" and adds paging query parameters
 * from the page and count given at construction.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

internal class FeedbacksUrl(private val service: _ProfileServiceImpl, private val page: Int, private val count: Int, private val request: HttpRequestBuilder) : Function2<URLBuilder, URLBuilder, kotlin.Unit> {
    override fun invoke(url: URLBuilder, it: URLBuilder): kotlin.Unit {
        // The base URL is joined by plain string concatenation, so it needs a trailing slash: base
        // "x/" gives "x/comments/me", while base "x" would give "xcomments/me".
        url.takeFrom(service._converter.baseUrl + "comments/me")
        // Both values are sent as decimal strings, e.g. page 2 and count 10 give paged=2&count=10.
        request.parameter("paged", page.toString())
        request.parameter("count", count.toString())
    }
}
