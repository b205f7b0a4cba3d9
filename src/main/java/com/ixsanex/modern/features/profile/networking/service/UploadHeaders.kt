/*
 * Appends the non-null entries of a params map as request headers on a Ktor HeadersBuilder; keys
 * with null values are omitted.
 */
package com.ixsanex.modern.features.profile.networking.service

/**
 * Appends every header whose value is not null.
 */
internal class UploadHeaders(
    private val params: Map<String, String?>
) : Function1<io.ktor.http.HeadersBuilder, Unit> {
    override fun invoke(headers: io.ktor.http.HeadersBuilder) {
        params.forEach {
            val value = it.value ?: return@forEach
            headers.append(it.key, value)
        }
    }
}
