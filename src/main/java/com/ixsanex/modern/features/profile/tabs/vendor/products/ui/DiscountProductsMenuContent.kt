/*
 * Draws one full-width dropdown menu row for each product in the given list. It serves as the
 * content lambda of a menu that takes a ColumnScope. Each row's click action gets the item, the
 * shared selected-products state and the expanded flag, which the caller owns.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.ixsanex.modern.features.profile.networking.model.MyProductsModel

internal class DiscountProductsMenuContent(
    private val listOfTicketSubject: List<MyProductsModel.Data.Item>,
    private val selectedProducts: MutableState<SnapshotStateList<SelectedProducts>>,
    private val expanded: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {

        listOfTicketSubject.forEach { item ->
            DropdownMenuItem(
                text = ProductTitleText(item),
                onClick = remember(item) {
                    SelectProductAction(item, selectedProducts, expanded)
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
