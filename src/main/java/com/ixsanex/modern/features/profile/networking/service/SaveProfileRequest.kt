/*
 * Configures a POST request that sends basic profile info as the body. SaveProfileUrl supplies the
 * URL and SaveProfileHeaders supplies the headers. As the request builder block, it sets method,
 * URL, body and headers on one builder, in that order.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.client.request.headers
import kotlin.reflect.javaType

@OptIn(ExperimentalStdlibApi::class)
internal class SaveProfileRequest(
    private val profileInfo: com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo?,
    private val service: _ProfileServiceImpl,
    private val userAuth: Map<String, String>
) : Function1<io.ktor.client.request.HttpRequestBuilder, Unit> {
    override fun invoke(builder: io.ktor.client.request.HttpRequestBuilder) {
        builder.method = io.ktor.http.HttpMethod.parse(method = "POST")
        builder.url(SaveProfileUrl(service))
        // Without profile info the request is still sent, carrying NullBody while bodyType names
        // BasicProfileInfo.
        if (profileInfo == null) {
            builder.body = io.ktor.http.content.NullBody
            builder.bodyType =
                io.ktor.util.reflect.typeInfoImpl(
                    kotlin.reflect.typeOf<com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo>().javaType,
                    com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo::class,
                    kotlin.reflect.typeOf<com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo>()
                )
        } else {
            // An OutgoingContent body needs no serializer, so bodyType is cleared; any other value
            // keeps its type for serialization.
            if (profileInfo is io.ktor.http.content.OutgoingContent) {
                builder.body = profileInfo
                builder.bodyType = null
            } else {
                builder.body = profileInfo
                builder.bodyType =
                    io.ktor.util.reflect.typeInfoImpl(
                        kotlin.reflect.typeOf<com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo>().javaType,
                        com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo::class,
                        kotlin.reflect.typeOf<com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo>()
                    )
            }
        }
        // Every auth entry is appended, then Content-Type is fixed to application/json.
        builder.headers(SaveProfileHeaders(userAuth))
    }
}
