/*
 * Works as a (String) -> Unit callback that replaces the held title with each edit, including
 * blank text.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ProductTitleChangeAction(
    private val productTitleDelegate: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(updatedText: String) {
        productTitleDelegate.value = updatedText
    }
}
