/*
 * Forwards each edit of the weight text to setProductWeight unchanged; non-integer input is only
 * rejected later, when the submit action parses it.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ProductWeightChangeHandler(
    private val productWeight: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        productWeight.setProductWeight(value)
    }
}
