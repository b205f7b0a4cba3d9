/*
 * Forwards each edit of the discounted price text to setPriceWithDiscount unchanged; this value is
 * neither required nor parsed at submit.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class PriceWithDiscountChangeHandler(
    private val priceWithDiscount: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        priceWithDiscount.setPriceWithDiscount(value)
    }
}
