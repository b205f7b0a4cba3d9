/*
 * Chapter fields encoded by kotlinx.serialization, each nullable and defaulting to null, with
 * several mapped to snake_case keys.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left at their null default are omitted from the encoded JSON unless the Json instance
 * enables encodeDefaults.
 */
@Serializable
data class AddNewChapterInputs(
    @SerialName("course_id")
    val courseId: Int? = null,
    @SerialName("chapter_id")
    val chapterId: Int? = null,
    @SerialName("image_id")
    val imageId: String? = null,
    val number: Int? = null,
    @SerialName("desc")
    val description: String? = null,
    val title: String? = null,
)
