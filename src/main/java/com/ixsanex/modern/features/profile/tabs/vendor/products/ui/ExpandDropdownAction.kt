/*
 * Callback that passes true to setExpanded for the held state, so repeating it never flips the
 * value back.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ExpandDropdownAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setExpanded(expanded, true)
    }

}
