/*
 * Immutable data class pairing a category's display name with its integer id.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

data class SelectedCategorize (
    val categoryName:String,
    val categoryId:Int
    )
