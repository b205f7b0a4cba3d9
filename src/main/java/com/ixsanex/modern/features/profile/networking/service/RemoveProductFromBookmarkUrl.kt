/*
 * Targets the bookmark/remove path under the converter's base URL and adds the post id as a query
 * parameter.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.client.request.parameter
import io.ktor.http.takeFrom

internal class RemoveProductFromBookmarkUrl(
    private val service: _ProfileServiceImpl,
    private val postId: Int,
    private val builder: io.ktor.client.request.HttpRequestBuilder
) : Function2<io.ktor.http.URLBuilder, io.ktor.http.URLBuilder, Unit> {
    override fun invoke(url: io.ktor.http.URLBuilder, it: io.ktor.http.URLBuilder) {
        url.takeFrom(service._converter.baseUrl + "bookmark/remove")
        // For a post id of 7, the query gains post_id=7.
        builder.parameter("post_id", postId.toString())
    }
}
