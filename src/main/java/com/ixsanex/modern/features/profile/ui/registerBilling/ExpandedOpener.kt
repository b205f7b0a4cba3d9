/*
 * Callback that sets the state menu's expanded flag to true, whatever its current value.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class ExpandedOpener(
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        StateMenuExpandedAccess.writeExpanded(expandedState, true)
    }
}
