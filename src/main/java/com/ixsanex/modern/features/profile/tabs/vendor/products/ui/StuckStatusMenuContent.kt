/*
 * Builds the stuck-status dropdown body, one full-width item per status string, each showing its
 * text and sharing the same three state holders. Selecting an entry goes through
 * StuckStatusItemClick, which updates the chosen text and index and collapses the menu.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class StuckStatusMenuContent(
    private val listOfStuckStatus: List<String>,
    private val stuckStatus: MutableState<String>,
    private val selectedStuckStatusIndex: MutableState<Int>,
    private val expandedStuckStatus: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The index comes from list order, so it stays in step with the list for
        // selectedStuckStatusIndex.
        listOfStuckStatus.forEachIndexed { index, s ->
            DropdownMenuItem(
                modifier = Modifier.fillMaxWidth(),
                text = { StuckStatusText(s)() },
                onClick = remember(s, index) {
                    StuckStatusItemClick(
                        s,
                        index,
                        stuckStatus,
                        selectedStuckStatusIndex,
                        expandedStuckStatus
                    )
                },
            )
        }
    }
}
