/*
 * Models a nested serializable chapters response whose chapters hold lessons and named file links;
 * every property has a default, so kotlinx.serialization decodes payloads that leave out any key.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChaptersModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    /**
     * count is taken as sent, not computed from items, so the two can differ.
     */
    @Serializable
    data class Data(
        val count: Int = 0,
        val items: List<Item> = emptyList()
    ) {
        /**
         * The snake_case keys image_id and image_url map onto camelCase properties.
         */
        @Serializable
        data class Item(
            val id: String = "",
            @SerialName("image_id")
            val imageId: Int = 0,
            @SerialName("image_url")
            val imageUrl: String = "",
            val lessons: List<Lesson> = emptyList(),
            val priority: String = "",
            val text: String = "",
            val title: String = ""
        ) {
            /**
             * A lesson carries both a single link string and a links list.
             */
            @Serializable
            data class Lesson(
                val content: String = "",
                val description: String = "",
                val id: String = "",
                val link: String = "",
                val links: List<Link> = emptyList(),
                val priority: String = "",
                val status: String = "",
                val text: String = "",
                val title: String = "",
            ){
                /**
                 * A missing file or name decodes to an empty string.
                 */
                @Serializable
                data class Link(
                    val file: String = "",
                    val name: String = "",
                )
            }
        }
    }
}
