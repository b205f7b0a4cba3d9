/*
 * Text-change callback that hands each new string, still unparsed text, to setDiscountPercentage
 * with the held state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class SetDiscountPercentageLambda(
    private val discountPercentage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        setDiscountPercentage(discountPercentage, it)
    }

}
