package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ExpandDropdownAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Only opens the menu; closing is left to other code.
        expanded.value = true
    }
}
