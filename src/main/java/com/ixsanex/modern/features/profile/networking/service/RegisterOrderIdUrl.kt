/*
 * Points the order-attach request at the base URL plus order/attach; the base needs a trailing
 * slash for the two to join.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.http.takeFrom

internal class RegisterOrderIdUrl(
    private val service: _ProfileServiceImpl
) : Function2<io.ktor.http.URLBuilder, io.ktor.http.URLBuilder, Unit> {
    override fun invoke(url: io.ktor.http.URLBuilder, it: io.ktor.http.URLBuilder) {
        url.takeFrom(service._converter.baseUrl + "order/attach")
    }
}
