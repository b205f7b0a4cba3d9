/*
 * Describes a store product as decoded from the WooCommerce REST API, plus nested download and
 * category records. Prices come as strings, as WooCommerce sends them, and so do the site's counts
 * and ratings (view_count, total_rating, rating_count, page_count, part_count). Code that computes
 * with them must parse them first and handle an empty default. The flag-like keys is_course and
 * the medal keys are strings too, so they must be compared as text, not as booleans.
 */
package com.ixsanex.modern.features.home.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A WooCommerce product (wc/v3 products, products/{id}, the offers list) with the site's own keys
 * (images, views, ratings, demo button, course and teacher details). Every property has a default,
 * so partial JSON decodes; date_on_sale_to is null when no sale end is set.
 */
@Serializable
data class ProductModel(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val price: String = "",
    @SerialName("regular_price")
    val regularPrice: String = "",
    @SerialName("sale_price")
    val salePrice: String = "",
    @SerialName("date_on_sale_to")
    val dateOnSaleTo: String? = null,
    val downloadable: Boolean = false,
    val downloads: List<Download> = listOf(),
    @SerialName("stock_status")
    val stockStatus: String = "",
    @SerialName("external_url")
    val externalUrl: String = "",
    val categories: List<Category> = listOf(),
    @SerialName("base_image")
    val baseImage: String = "",
    @SerialName("image_two")
    val imageTwo: String = "",
    @SerialName("view_count")
    val viewCount: String = "",
    @SerialName("total_rating")
    val totalRating: String = "",
    val rating: String = "",
    @SerialName("rating_count")
    val ratingCount_: String = "",
    @SerialName("button_text")
    val buttonText_: String = "",
    @SerialName("button_link")
    val buttonLink: String = "",
    @SerialName("is_course")
    val isCourse: String = "",
    @SerialName("medal_featured")
    val medalFeatured: String = "",
    @SerialName("medal_iran")
    val medalIran: String = "",
    @SerialName("medal_original")
    val medalOriginal: String = "",
    @SerialName("teacher_name")
    val teacherName: String = "",
    @SerialName("teacher_image")
    val teacherImage: String = "",
    @SerialName("teacher_bio")
    val teacherBio: String = "",
    @SerialName("page_count")
    val pageCount: String = "",
    @SerialName("part_count")
    val partCount: String = "",
    @SerialName("file_format")
    val fileFormat: String = "",
    @SerialName("file_language")
    val fileLanguage: String = "",
    @SerialName("file_step")
    val fileStep: String = "",
) {
    // One downloadable file of the product. Its id is a String, unlike Category's numeric id, so
    // the two kinds of id cannot be mixed. The file value is what DownloadFileContent shows on a
    // download card.
    @Serializable
    data class Download(
        val id: String = "",
        val name: String = "",
        val file: String = "",
    )

    // One category the product belongs to. A product sent without categories keeps the empty
    // default list. slug is WooCommerce's text key for the category, kept next to its numeric id.
    @Serializable
    data class Category(
        val id: Int = 0,
        val name: String = "",
        val slug: String = "",
    )
}
