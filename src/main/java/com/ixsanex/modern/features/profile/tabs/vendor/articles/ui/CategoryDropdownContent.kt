/*
 * Renders one menu item per category, in list order, and writes picks into state the caller shares
 * with the surrounding menu. The selection is a snapshot list held inside a MutableState, so a
 * pick is added to that list in place rather than replacing the state's value.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.ui.SelectedCategorize

// Dropdown entries: picking a category adds it to the selection and closes the menu.
@Composable
internal fun ColumnScope.CategoryDropdownContent(
  listOfCategorize: List<CategoriesModel.Data>,
  selectedCategorize: MutableState<SnapshotStateList<SelectedCategorize>>,
  expanded: MutableState<Boolean>,
) {
  listOfCategorize.forEach {
    DropdownMenuItem(
      text = { Text(text = it.name) },
      onClick = {
        run {
          // There is no membership check, so choosing a category that is already selected adds
          // another entry with the same name and id.
          selectedCategorize.value.add(
            element = SelectedCategorize(
              it.name,
              it.id,
            ),
          )
          expanded.value = false
        }
      },
      modifier = Modifier.fillMaxWidth(),
    )
  }
}
