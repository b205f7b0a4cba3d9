/*
 * Forwards each edit of the title text to setProductTitle unchanged; the submit action refuses
 * only an empty title, not a blank one.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ProductTitleChangeHandler(
    private val productTitle: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        productTitle.setProductTitle(value)
    }
}
