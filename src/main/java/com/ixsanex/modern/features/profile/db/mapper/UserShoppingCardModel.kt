/*
 * Immutable cart item with prices kept as strings; no field has a default, so all seven must be
 * given.
 */
package com.ixsanex.modern.features.profile.db.mapper

data class UserShoppingCardModel(
    val id: Int,
    val image: String,
    val name: String,
    val price: String,
    val quantity: Int,
    val downloadable: Boolean,
    val discountPrice: String,
)
