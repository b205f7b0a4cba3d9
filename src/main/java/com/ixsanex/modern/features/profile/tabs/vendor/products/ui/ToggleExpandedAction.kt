/*
 * No-argument callback that flips the held flag, reading it through getExpanded and writing its
 * negation through setExpanded.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ToggleExpandedAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setExpanded(expanded, !getExpanded(expanded))
    }

}
