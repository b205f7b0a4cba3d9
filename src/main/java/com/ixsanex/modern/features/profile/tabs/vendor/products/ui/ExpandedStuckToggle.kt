/*
 * A no-argument callback that reads the flag through getExpandedStuckStatus and passes its
 * negation to setExpandedStuckStatus, so consecutive calls alternate the value.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ExpandedStuckToggle(private val expandedStuckStatus: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setExpandedStuckStatus(
            expandedStuckStatus,
            !getExpandedStuckStatus(expandedStuckStatus),
        )
    }
}
