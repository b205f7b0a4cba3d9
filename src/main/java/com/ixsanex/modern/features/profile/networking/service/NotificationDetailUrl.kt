/*
 * Sets the notification-detail URL from the base URL and a fixed path, then adds the notification
 * id as a query parameter.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.client.request.parameter
import io.ktor.http.takeFrom

internal class NotificationDetailUrl(
    private val service: _ProfileServiceImpl,
    private val notificationId: Int,
    private val builder: io.ktor.client.request.HttpRequestBuilder
) : Function2<io.ktor.http.URLBuilder, io.ktor.http.URLBuilder, Unit> {
    override fun invoke(url: io.ktor.http.URLBuilder, it: io.ktor.http.URLBuilder) {
        url.takeFrom(service._converter.baseUrl + "announces/details")
        // A notification id of 42 puts announce_id=42 in the query.
        builder.parameter("announce_id", notificationId.toString())
    }
}
