/*
 * Text-change callback that writes each new value of the label input into its shared state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ProductLabelChange(
    private val productLabel: MutableState<String>,
) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        productLabel.value = it
    }
}
