/*
 * Stores the discounted-price text as typed, and submit sends it as text without checking it.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class PriceWithDiscountSetter(
    private val priceWithDiscount: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        priceWithDiscount.value = it
    }
}
