/*
 * Copies a header map onto a request's headers, appending each entry and skipping any entry whose
 * value is null.
 */
package com.ixsanex.modern.features.profile.networking.service

import io.ktor.http.HeadersBuilder

internal class FeedbacksHeaders(private val header: Map<String, String?>) : Function1<HeadersBuilder, kotlin.Unit> {
    override fun invoke(headers: HeadersBuilder): kotlin.Unit {
        header.forEach { (key, value) -> value?.let { headers.append(key, it) } }
    }
}
