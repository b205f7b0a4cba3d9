/*
 * Holds a category's numeric id paired with its name.
 */
package com.ixsanex.modern.features.home.networking.mapper

data class CategorizeIdAndName(
    val id: Int,
    val name: String
)
