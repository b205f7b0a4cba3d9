/*
 * Serializable file record whose three fields fall back to empty strings when absent.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

@Serializable
data class FileDetails(
    val id: String = "",
    val name: String = "",
    val file: String = "",
)
