package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

/**
 * Text-field change callback that stores each edit as the current label.
 */
private class ProductLabelChange(private val productLabel: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        setProductLabel(productLabel, it)
    }
}
