/*
 * Writes the entries of a header map with optional values into a Ktor HeadersBuilder.
 */
package com.ixsanex.modern.features.profile.networking.service

/**
 * Appends every header whose value is not null.
 */
internal class RemoveProductFromBookmarkHeaders(
    private val header: Map<String, String?>
) : Function1<io.ktor.http.HeadersBuilder, Unit> {
    override fun invoke(headers: io.ktor.http.HeadersBuilder) {
        header.forEach {
            // An entry with a null value ends only its own lambda call; iteration continues.
            val value = it.value ?: return@forEach
            headers.append(it.key, value)
        }
    }
}
