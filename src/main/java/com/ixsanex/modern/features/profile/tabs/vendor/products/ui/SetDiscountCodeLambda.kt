/*
 * Text-change callback that hands each new string unchanged to setDiscountCode together with the
 * held state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class SetDiscountCodeLambda(
    private val discountCode: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        setDiscountCode(discountCode, it)
    }

}
