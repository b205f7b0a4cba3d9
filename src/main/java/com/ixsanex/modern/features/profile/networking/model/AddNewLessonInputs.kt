/*
 * Holds the JSON request body for adding a lesson; every field is nullable and defaults to null,
 * so callers set only what they need, and whether defaulted fields are written depends on the Json
 * configuration.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddNewLessonInputs(
    @SerialName("course_id")
    val courseId: Int? = null,
    @SerialName("chapter_id")
    val chapterId: Int? = null,
    @SerialName("lesson_id")
    val lessonId: Int? = null,
    @SerialName("image_id")
    val imageId: String? = null,
    val number: Int? = null,
    @SerialName("desc")
    val description: String? = null,
    val title: String? = null,
    val status: String? = null,
    val content: String? = null,
    val links: List<Links>? = null,
    val link: String? = null,
    // The API uses "description" for the link's text; the lesson's own description goes as "desc".
    @SerialName("description")
    val linkDescription: String? = null,
) {

    /**
     * One named file entry for the lesson; missing keys decode as empty strings.
     */
    @Serializable
    data class Links(
        val name: String = "",
        val file: String = "",
    )

}
