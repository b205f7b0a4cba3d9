/*
 * Click handler for one stuck-status menu entry that records the chosen text and its position,
 * then closes the menu.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class StuckStatusItemClick(
    private val s: String,
    private val index: Int,
    private val stuckStatus: MutableState<String>,
    private val selectedStuckStatusIndex: MutableState<Int>,
    private val expandedStuckStatus: MutableState<Boolean>,
) :
    Function0<Unit> {
    override fun invoke() {
        stuckStatus.value = s
        selectedStuckStatusIndex.value = index
        // Collapsing last closes the dropdown once both values are set; choosing the second entry
        // "X" sets "X", index 1 and expanded false.
        expandedStuckStatus.value = false
    }
}
