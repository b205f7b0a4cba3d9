/*
 * Describes the body of a request that creates or edits a product listing: its text, category ids,
 * tags, prices, image references, attached files, and optional file, shipping and course details.
 * Kotlinx serialization turns an instance into JSON, and the SerialName annotations set the JSON
 * keys, so the Kotlin property names can change while the keys stay fixed. Every property has a
 * default, so callers set only the fields a given product needs.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null and lists to empty, so decoding accepts missing keys, while the
 * Json configuration decides whether defaults are written. The key types differ: price is an Int
 * but sale_price is a String.
 */
@Serializable
data class AddNewProductInputs(
    @SerialName("post_id") val postId: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("content") val content: String? = null,
    @SerialName("cats") val cats: List<Int> = emptyList(),
    @SerialName("tags") val tags: List<String> = emptyList(),
    @SerialName("image_id") val imageId: String? = null,
    @SerialName("ref_percent") val refPercent: Int? = null,
    @SerialName("price") val price: Int?  = null,
    @SerialName("sale_price") val salePrice: String? = null,
    @SerialName("files") val files: List<String> = emptyList(),
    @SerialName("button_text") val buttonText: String? = null,
    @SerialName("button_link") val buttonLink: String? = null,
    @SerialName("button_text2") val buttonText2: String? = null,
    @SerialName("button_link2") val buttonLink2: String? = null,
    @SerialName("image_thumb") val imageThumb: String? = null,
    @SerialName("image_one") val imageOne: String? = null,
    @SerialName("image_Two") val imageTwo: String? = null,
    @SerialName("fields") val fields: List<String> = emptyList(),
    @SerialName("file_type") val fileType: String? = null,
    @SerialName("page_count") val pageCount: String? = null,
    @SerialName("part_count") val partCount: String? = null,
    @SerialName("file_author") val fileAuthor: String? = null,
    @SerialName("file_size") val fileSize: String? = null,
    @SerialName("file_format") val fileFormat: String? = null,
    @SerialName("file_language") val fileLanguage: String? = null,
    @SerialName("file_step") val fileStep: String? = null,
    @SerialName("weight") val weight: Int? = null,
    @SerialName("quantity") val quantity: Int? = null,
    @SerialName("teacher_image") val teacherImage: String? = null,
    @SerialName("teacher_name") val teacherName: String? = null,
    @SerialName("course_fill") val courseFill: Int? = null,
    @SerialName("teacher_bio") val teacherBio: String? = null,
    @SerialName("course_video") val courseVideo: String? = null,
)
