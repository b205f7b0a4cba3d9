/*
 * Immutable data class holding a product name with its integer id.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

data class SelectedProducts(
    val productName:String,
    val productId:Int
)
