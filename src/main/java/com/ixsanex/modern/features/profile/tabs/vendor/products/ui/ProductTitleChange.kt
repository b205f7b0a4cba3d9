/*
 * Text-change callback that writes each new value of the title input into its shared state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ProductTitleChange(
    private val productTitle: MutableState<String>,
) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        productTitle.value = it
    }
}
