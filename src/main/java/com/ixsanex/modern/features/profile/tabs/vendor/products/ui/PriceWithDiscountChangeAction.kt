/*
 * Works as a (String) -> Unit callback that stores each typed discount price as raw text, which
 * may be empty or non-numeric.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class PriceWithDiscountChangeAction(
    private val priceWithDiscountDelegate: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(data: String) {
        priceWithDiscountDelegate.value = data
    }
}
