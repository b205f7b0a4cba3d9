/*
 * Renders one full-width menu entry per category inside a dropdown column. A click appends that
 * category's name and id to the shared selection list and closes the menu by clearing the shared
 * expanded flag.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel

internal class CategoryDropdownContent(
    private val listOfCategorize: List<CategoriesModel.Data>,
    private val selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>,
    private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Entries appear in list order, and an empty list yields an empty menu. The list held by
        // the state is changed in place, and nothing checks for an existing entry, so choosing the
        // same category twice adds it twice.
        listOfCategorize.forEach { categorize ->
            DropdownMenuItem(
                text = {
                    Text(categorize.name)
                },
                onClick = {
                    selectedCategorize.value.add(
                        SelectedCategorize(
                            categorize.name,
                            categorize.id,
                        ),
                    )

                    expanded.value = false
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
