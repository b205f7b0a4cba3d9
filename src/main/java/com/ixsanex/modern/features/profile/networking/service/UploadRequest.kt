/*
 * Configures a POST upload request whose body is an optional multipart form. UploadUrl supplies
 * the URL, and UploadHeaders turns the params map into headers. Method, URL, body and headers are
 * set on the same builder in that order.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.client.request.headers
import kotlin.reflect.javaType

@OptIn(ExperimentalStdlibApi::class)
internal class UploadRequest(
    private val `file`: io.ktor.client.request.forms.MultiPartFormDataContent?,
    private val service: _ProfileServiceImpl,
    private val params: Map<String, String?>
) : Function1<io.ktor.client.request.HttpRequestBuilder, Unit> {
    override fun invoke(builder: io.ktor.client.request.HttpRequestBuilder) {
        builder.method = io.ktor.http.HttpMethod.parse(method = "POST")
        builder.url(UploadUrl(service))
        // A missing form still produces a POST, with NullBody as the body and the multipart type
        // as bodyType.
        if (`file` == null) {
            builder.body = io.ktor.http.content.NullBody
            builder.bodyType =
                io.ktor.util.reflect.typeInfoImpl(
                    kotlin.reflect.typeOf<io.ktor.client.request.forms.MultiPartFormDataContent>().javaType,
                    io.ktor.client.request.forms.MultiPartFormDataContent::class,
                    kotlin.reflect.typeOf<io.ktor.client.request.forms.MultiPartFormDataContent>()
                )
        } else {
            // Multipart form content is already an OutgoingContent, so it is written out directly
            // and bodyType is cleared.
            if (`file` is io.ktor.http.content.OutgoingContent) {
                builder.body = file
                builder.bodyType = null
            } else {
                builder.body = `file`
                builder.bodyType =
                    io.ktor.util.reflect.typeInfoImpl(
                        kotlin.reflect.typeOf<io.ktor.client.request.forms.MultiPartFormDataContent>().javaType,
                        io.ktor.client.request.forms.MultiPartFormDataContent::class,
                        kotlin.reflect.typeOf<io.ktor.client.request.forms.MultiPartFormDataContent>()
                    )
            }
        }
        // Entries of params become headers, not form fields or query parameters.
        builder.headers(UploadHeaders(params))
    }
}
