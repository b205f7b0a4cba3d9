/*
 * Works as a (String) -> Unit callback that copies each typed price into the given state;
 * non-numeric text is accepted here.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ProductPriceChangeAction(
    private val productPriceDelegate: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(updatedData: String) {
        productPriceDelegate.value = updatedData
    }
}
