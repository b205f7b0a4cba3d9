/*
 * Callback that flips the state menu's expanded flag by reading its current value and then writing
 * the negation.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.runtime.MutableState

internal class ExpandedToggler(
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val isExpanded = StateMenuExpandedAccess.readExpanded(expandedState)
        StateMenuExpandedAccess.writeExpanded(expandedState, !isExpanded)
    }
}
