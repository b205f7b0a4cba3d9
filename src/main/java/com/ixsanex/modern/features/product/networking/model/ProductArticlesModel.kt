/*
 * Models a kotlinx.serialization response of product articles: a status plus data holding items,
 * each item holding lessons, and each lesson holding linked files.
 */
package com.ixsanex.modern.features.product.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a key missing from the JSON decodes to null
 * instead of failing.
 */
@Serializable
data class ProductArticlesModel(
    val data: Data? = null,
    val status: Int? = null
){

    @Serializable
    data class Data(
        val items: List<Item>? = null,
        val permission: Boolean? = null
    ){
        @Serializable
        data class Item(
            val id: String? = null,
            val image: String? = null,
            val lessons: List<Lesson>? = null,
            val text: String? = null,
            val title: String? = null
        ){
            /**
             * The JSON key "links" is decoded into the property named link.
             */
            @Serializable
            data class Lesson(
                val access: Boolean? = null,
                val content: String? = null,
                val id: String? = null,
                val text: String? = null,
                val title: String? = null,
                @SerialName("links")
                val link: List<Links>? = null
            ){
                /**
                 * Each entry pairs a name with a file string, and either may be absent.
                 */
                @Serializable
                data class Links(
                    val name: String? = null,
                    val file: String? = null
                )
            }
        }
    }
}
