/*
 * A click handler that stores the chosen text and its index, then passes false to setExpanded.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class StuckStatusSelect(
    private val text: String,
    private val index: Int,
    private val stuckStatus: MutableState<String>,
    private val selectedStuckStatusIndex: MutableState<Int>,
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * Text and index are written together, so both states refer to the same entry.
     */
    override fun invoke() {
        setStuckStatus(stuckStatus, text)
        setSelectedStuckStatusIndex(selectedStuckStatusIndex, index)
        setExpanded(expanded, false)
    }
}
