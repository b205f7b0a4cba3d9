package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Closes both option menus of the finance element on a tap.
internal class FinanceElementTapHandler(
    private val showOptionsForProducts: MutableState<Boolean>,
    private val showOptionsForDiscount: MutableState<Boolean>,
) : ((Offset) -> Unit) {
    /**
     * Any tap hides both menus. The tap offset is ignored, so position never matters.
     */
    override operator fun invoke(it: Offset) {
        showOptionsForProducts.value = false
        showOptionsForDiscount.value = false
    }
}
