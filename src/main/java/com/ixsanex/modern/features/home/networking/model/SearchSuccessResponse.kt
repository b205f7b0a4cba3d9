/*
 * Models one search result decoded with kotlinx.serialization, with its link lists nested under
 * the JSON key _links.
 */
package com.ixsanex.modern.features.home.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a field missing from the JSON decodes to 0, an empty string or
 * an empty list instead of failing.
 */
@Serializable
data class SearchSuccessResponse(
    val id: Int = 0,
    @SerialName("_links")
    val links: Links = Links(),
    val subtype: String = "",
    val title: String = "",
    val type: String = "",
    val url: String = ""
) {
    /**
     * Each relation holds a list, so one result may carry several links or none.
     */
    @Serializable
    data class Links(
        val about: List<About> = listOf(),
        val collection: List<Collection> = listOf(),
        val self: List<Self> = listOf()
    ) {
        @Serializable
        data class About(
            val href: String = ""
        )

        @Serializable
        data class Collection(
            val href: String = ""
        )

        /**
         * A missing targetHints decodes to an instance with an empty allow list, never null.
         */
        @Serializable
        data class Self(
            val embeddable: Boolean = false,
            val href: String = "",
            val targetHints: TargetHints = TargetHints()
        ) {
            @Serializable
            data class TargetHints(
                val allow: List<String> = listOf()
            )
        }
    }
}
