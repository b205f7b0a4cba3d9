/*
 * Serializable notification details response: a status code plus a nested id, title and content.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing JSON keys decode as zero, empty strings or an empty
 * Data.
 */
@Serializable
data class NotificationDetailsModel(
    val data: Data = Data(),
    val status: Int = 0,
) {
    @Serializable
    data class Data(
        val content: String = "",
        val id: Int = 0,
        val title: String = "",
    )
}
