/*
 * Pairs a file's display title with its link as one value.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

data class EditedFiles(
    val fileTitle: String,
    val fileLink: String,
)
