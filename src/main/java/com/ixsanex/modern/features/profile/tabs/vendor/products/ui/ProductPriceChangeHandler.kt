/*
 * Forwards each edit of the price text to setProductPrice unchanged; non-integer input is only
 * rejected later, when the submit action parses it.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ProductPriceChangeHandler(
    private val productPrice: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        productPrice.setProductPrice(value)
    }
}
