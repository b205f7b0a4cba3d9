package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel

/**
 * Builds one full-width menu row per category, in list order; an empty list yields an empty menu.
 */
internal class CategoryDropdownContent(

	private val listOfCategorize:
	List<CategoriesModel.Data>,

	private val selectedCategorizeState:
	MutableState<SnapshotStateList<SelectedCategorize>>,

	private val expandedState: MutableState<Boolean>

) : @Composable ColumnScope.() -> Unit {

	@Composable
	override fun invoke(
		scope: ColumnScope
	) {

		// New label and click objects are created on every recomposition; each row's click adds
		// its own category and closes the menu.
		listOfCategorize.forEach { category ->

			DropdownMenuItem(

				text = CategoryItemLabel(category),

				onClick = CategoryItemSelectAction(
					category,
					selectedCategorizeState,
					expandedState
				),

				modifier = Modifier.fillMaxWidth()

			)

		}

	}

}
