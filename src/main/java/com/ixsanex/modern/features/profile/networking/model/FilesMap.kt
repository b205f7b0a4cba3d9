/*
 * Holds FileDetails keyed by string; FilesMapSerializer handles its JSON form.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

@Serializable(with = FilesMapSerializer::class)
data class FilesMap(
    val files: Map<String, FileDetails> = emptyMap()
)
