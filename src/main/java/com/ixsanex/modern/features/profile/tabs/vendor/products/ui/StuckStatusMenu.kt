/*
 * Fills a dropdown's column with one full-width item for each entry of listOfStuckStatus. Each
 * item is labelled through StuckStatusItemText and clicks through a StuckStatusSelect, and every
 * item shares the same three states.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class StuckStatusMenu(
    private val listOfStuckStatus: List<String>,
    private val stuckStatus: MutableState<String>,
    private val selectedStuckStatusIndex: MutableState<Int>,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        // withIndex pairs each text with its position, so the third entry gets index 2.
        for ((indexStuckStatus, text) in listOfStuckStatus.withIndex()) {
            // The click handler is remembered with text and index as keys, so it is rebuilt only
            // when either changes; the states are not keys.
            DropdownMenuItem(text = { StuckStatusItemText(text).invoke() }, onClick = remember(text, indexStuckStatus) { StuckStatusSelect(text, indexStuckStatus, stuckStatus, selectedStuckStatusIndex, expanded) }, modifier = Modifier.fillMaxWidth())
        }
    }
}
