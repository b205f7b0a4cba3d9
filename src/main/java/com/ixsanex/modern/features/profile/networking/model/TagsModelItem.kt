/*
 * Describes one tag record decoded through kotlinx.serialization, where any missing key takes its
 * declared default.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

@Serializable
data class TagsModelItem(
    val count: Int = 0,
    val description: String = "",
    val id: Int = 0,
    val name: String = "",
    val parent: Int = 0,
    val slug: String = ""
)
