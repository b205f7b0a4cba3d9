package com.ixsanex.modern.features.profile.networking.service

/**
 * Appends all auth headers and a JSON content type.
 */
internal class SaveProfileHeaders(
    private val userAuth: Map<String, String>
) : Function1<io.ktor.http.HeadersBuilder, Unit> {
    override fun invoke(headers: io.ktor.http.HeadersBuilder) {
        userAuth.forEach {
            headers.append(it.key, it.value)
        }
        // Appended after the auth map, so a Content-Type entry there would add a second value.
        headers.append("Content-Type", "application/json")
    }
}
