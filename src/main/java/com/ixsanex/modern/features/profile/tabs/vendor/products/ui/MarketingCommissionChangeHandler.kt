/*
 * Forwards each edit of the commission text to setMarketingCommission unchanged; non-integer text
 * is only rejected when the submit action parses it.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class MarketingCommissionChangeHandler(
    private val marketingCommission: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        marketingCommission.setMarketingCommission(value)
    }
}
