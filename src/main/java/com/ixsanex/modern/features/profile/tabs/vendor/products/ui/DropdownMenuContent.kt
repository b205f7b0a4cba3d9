/*
 * Fills a dropdown menu with one full-width item per discount-type label; choosing an item passes
 * its label and position to the shared states, then passes false to setExpandedDropDown.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

private class DropdownMenuContent(
    private val listOfDiscountType: List<String>,
    private val typeOfDiscountCode: MutableState<String>,
    private val selectedDiscountTypeIndex: MutableState<Int>,
    private val expandedDropDown: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The label and index come from the same iteration, so they always stay paired: with
        // labels ["Percent", "Fixed"], clicking the second passes "Fixed" and 1. An empty list
        // draws no items.
        listOfDiscountType.forEachIndexed { index: Int, subOption: String ->
            DropdownMenuItem(
                text = {
                    Text(subOption)
                },
                onClick = {
                    setTypeOfDiscountCode(typeOfDiscountCode, subOption)
                    setSelectedDiscountTypeIndex(
                        selectedDiscountTypeIndex,
                        index
                    )
                    setExpandedDropDown(expandedDropDown, false)
                },
                modifier = Modifier.Companion.fillMaxWidth()
            )
        }
    }

}
