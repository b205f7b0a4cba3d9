/*
 * Configures a POST request that attaches an order. RegisterOrderIdUrl supplies the URL, the
 * optional input supplies the body, and RegisterOrderIdHeaders supplies the headers. Run as the
 * request builder block, it sets method, URL, body and headers in that order on the same builder.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.client.request.headers
import kotlin.reflect.javaType

@OptIn(ExperimentalStdlibApi::class)
internal class RegisterOrderIdRequest(
    private val registerOrderInput: com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput?,
    private val service: _ProfileServiceImpl,
    private val header: Map<String, String?>
) : Function1<io.ktor.client.request.HttpRequestBuilder, Unit> {
    override fun invoke(builder: io.ktor.client.request.HttpRequestBuilder) {
        builder.method = io.ktor.http.HttpMethod.parse(method = "POST")
        builder.url(RegisterOrderIdUrl(service))
        // A null input still sends the request, with Ktor's NullBody as the body and
        // RegisterOrderInput recorded as the body type.
        if (registerOrderInput == null) {
            builder.body = io.ktor.http.content.NullBody
            builder.bodyType =
                io.ktor.util.reflect.typeInfoImpl(
                    kotlin.reflect.typeOf<com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput>().javaType,
                    com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput::class,
                    kotlin.reflect.typeOf<com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput>()
                )
        } else {
            // Content already built as OutgoingContent is sent as is, so bodyType is cleared and
            // no serializer runs. Any other input keeps its type info so it can be serialized.
            if (registerOrderInput is io.ktor.http.content.OutgoingContent) {
                builder.body = registerOrderInput
                builder.bodyType = null
            } else {
                builder.body = registerOrderInput
                builder.bodyType =
                    io.ktor.util.reflect.typeInfoImpl(
                        kotlin.reflect.typeOf<com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput>().javaType,
                        com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput::class,
                        kotlin.reflect.typeOf<com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput>()
                    )
            }
        }
        builder.headers(RegisterOrderIdHeaders(header))
    }
}
