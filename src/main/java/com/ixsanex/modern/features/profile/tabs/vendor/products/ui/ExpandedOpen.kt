/*
 * A no-argument callback that always passes true with the held state to setExpanded.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ExpandedOpen(private val expanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setExpanded(expanded, true)
    }
}
