/*
 * Works as a (String) -> Unit callback that copies each typed commission text into the given
 * state, with no checks.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class MarketingCommissionChangeAction(
    private val marketingCommissionDelegate: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(data: String) {
        marketingCommissionDelegate.value = data
    }
}
