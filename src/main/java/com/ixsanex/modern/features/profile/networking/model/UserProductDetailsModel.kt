/*
 * Describes a product-details response for kotlinx.serialization: an outer status code wrapping a
 * Data object whose properties bind to snake_case JSON keys through SerialName. Every property has
 * a default value, so a response that leaves out any key still decodes, with missing values set to
 * empty strings, empty lists or zero.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the JSON has neither key, this decodes to Data() and status 0, so callers cannot tell a
 * missing payload from an empty one by these fields alone.
 */
@Serializable
data class UserProductDetailsModel(
    val data: Data = Data(),
    val status: Int = 0
) {
    /**
     * Prices, counts, sizes and percentages are held as strings, so callers must parse them before
     * doing arithmetic; cats and tags are integer lists, and files is decoded by
     * FilesMapSerializer instead of the generated serializer.
     */
    @Serializable
    data class Data(
        @SerialName("button2_link")
        val button2Link: String = "",
        @SerialName("button2_text")
        val button2Text: String = "",
        @SerialName("button_link")
        val buttonLink: String = "",
        @SerialName("button_text")
        val buttonText: String = "",
        val cats: List<Int> = listOf(),
        val content: String = "",
        @SerialName("course_fill")
        val courseFill: String = "",
        @SerialName("course_video")
        val courseVideo: String = "",
        @SerialName("file_author")
        val fileAuthor: String = "",
        @SerialName("file_format")
        val fileFormat: String = "",
        @SerialName("file_language")
        val fileLanguage: String = "",
        @SerialName("file_size")
        val fileSize: String = "",
        @SerialName("file_step")
        val fileStep: String = "",
        @SerialName("file_type")
        val fileType: String = "",
        @Serializable(with = FilesMapSerializer::class)
        val files: FilesMap = FilesMap(),
        @SerialName("image_id")
        val imageId: String = "",
        @SerialName("image_one")
        val imageOne: String = "",
        @SerialName("image_thumb")
        val imageThumb: String = "",
        @SerialName("image_two")
        val imageTwo: String = "",
        @SerialName("image_url")
        val imageUrl: String = "",
        @SerialName("page_count")
        val pageCount: String = "",
        @SerialName("part_count")
        val partCount: String = "",
        val price: String = "",
        val quantity: String = "",
        @SerialName("ref_percent")
        val refPercent: String = "",
        val reject: String = "",
        @SerialName("sale_price")
        val salePrice: String = "",
        val tags: List<Int> = listOf(),
        @SerialName("teacher_bio")
        val teacherBio: String = "",
        @SerialName("teacher_image")
        val teacherImage: String = "",
        @SerialName("teacher_name")
        val teacherName: String = "",
        val title: String = "",
        val weight: String = ""
    )
}
