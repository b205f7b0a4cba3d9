/*
 * Builds a POST request to the stats endpoint, picks the body according to the optional input, and
 * then adds headers from the given map.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.ui.editProfile.ui.UserStatsInput
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

internal class GetStatsRequest(private val userStatsInput: UserStatsInput?, private val service: _ProfileServiceImpl, private val params: Map<String, String>) : Function1<HttpRequestBuilder, kotlin.Unit> {
    @OptIn(ExperimentalStdlibApi::class)
    override fun invoke(request: HttpRequestBuilder): kotlin.Unit {
        val builder = request
        builder.method = HttpMethod.parse("POST")
        builder.url(GetStatsUrl(service))
        val input = userStatsInput
        when {
            // A null input still sends a request: the body is NullBody, yet the body type is
            // recorded as UserStatsInput.
            input == null -> {
                builder.body = NullBody
                // The type info bundles the Java type, KClass and KType of UserStatsInput, which
                // tells later body handling what type the body is.
                builder.bodyType = typeInfoImpl(typeOf<UserStatsInput>().javaType, UserStatsInput::class, typeOf<UserStatsInput>())
            }
            // Ready-made content is sent as is, without a body type
            (input as Any) is OutgoingContent -> {
                builder.body = input
                builder.bodyType = null
            }
            else -> {
                // Any other input goes in as the body object together with its declared type, so
                // it is encoded later rather than here.
                builder.body = input as Any
                builder.bodyType = typeInfoImpl(typeOf<UserStatsInput>().javaType, UserStatsInput::class, typeOf<UserStatsInput>())
            }
        }
        // Header values come only from params and are appended to any headers the request already
        // carries.
        request.headers(GetStatsHeaders(params))
    }
}
