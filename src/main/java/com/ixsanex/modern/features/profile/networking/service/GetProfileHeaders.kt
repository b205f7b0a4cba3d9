/*
 * Appends every entry of a non-null map to the request headers, adding values rather than
 * replacing ones already present.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.http.HeadersBuilder

internal class GetProfileHeaders(private val userAuth: Map<String, String>) : Function1<HeadersBuilder, kotlin.Unit> {
    override fun invoke(headers: HeadersBuilder): kotlin.Unit {
        userAuth.forEach { (key, value) ->
            headers.append(key, value)
        }
    }
}
