/*
 * Copies a map of optional header values into a Ktor HeadersBuilder.
 */
package com.ixsanex.modern.features.profile.networking.service

/**
 * Appends every header whose value is not null.
 */
internal class NotificationDetailHeaders(
    private val header: Map<String, String?>
) : Function1<io.ktor.http.HeadersBuilder, Unit> {
    override fun invoke(headers: io.ktor.http.HeadersBuilder) {
        header.forEach {
            // A null value drops that key entirely rather than sending it.
            val value = it.value ?: return@forEach
            headers.append(it.key, value)
        }
    }
}
