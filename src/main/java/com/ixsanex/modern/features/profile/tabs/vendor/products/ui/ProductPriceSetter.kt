/*
 * Stores the typed price text unparsed, and submit requires it to parse as an Int before sending.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ProductPriceSetter(
    private val productPrice: MutableState<String>,
    ) : (String) -> Unit {
    override fun invoke(it: String) {
        productPrice.value = it
    }
}
