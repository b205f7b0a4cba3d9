/*
 * Removes every selected entry whose category name equals the given name from the shared selection
 * list.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class CategoryRemoveAction(

	private val selectedCategorizeState:
	MutableState<SnapshotStateList<SelectedCategorize>>

) : (String) -> Unit {

	override fun invoke(productName: String) {

		// Ids are ignored, so any entry carrying that name is removed.
		getSelectedCategorize(selectedCategorizeState).removeAll(CategoryNameMatcher(productName))

	}

}
