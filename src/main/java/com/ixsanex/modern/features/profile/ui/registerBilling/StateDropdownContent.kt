/*
 * Builds the dropdown body for picking a province, writing the choice into the same kind of
 * selected-state value that BillingSubmitAction reads.
 */
package com.ixsanex.modern.features.profile.ui.registerBilling

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.ixsanex.modern.features.profile.ui.editProfile.ui.listOfProvince

// One menu item per province; picking one stores it and closes the menu.
@Composable
internal fun ColumnScope.StateDropdownContent(
    selectedStateState: MutableState<String>,
    expandedState: MutableState<Boolean>
) {
    // Items keep listOfProvince's order, and each click stores that item's own string, so the
    // selected value is always an entry of that list.
    listOfProvince.forEach { state ->
        DropdownMenuItem(
            text = { Text(state) },
            onClick = {
                writeSelectedState(selectedStateState, state)
                StateMenuExpandedAccess.writeExpanded(expandedState, false)
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
