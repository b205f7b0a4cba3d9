/*
 * Click handler for a category menu entry: it appends the chosen category's name and id to the
 * shared selection list, then collapses the menu.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel

internal class CategoryItemSelectAction(

	private val category: CategoriesModel.Data,

	private val selectedCategorizeState:
	MutableState<SnapshotStateList<SelectedCategorize>>,

	private val expandedState: MutableState<Boolean>

) : () -> Unit {

	override fun invoke() {

		// No check for an entry that is already present is made before adding.
		getSelectedCategorize(selectedCategorizeState).add(

			SelectedCategorize(
				category.name,
				category.id
			)

		)

		setExpanded(expandedState, false)

	}

}
