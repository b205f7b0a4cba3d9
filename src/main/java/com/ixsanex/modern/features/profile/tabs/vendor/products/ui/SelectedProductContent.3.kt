/*
 * Composable wrapper that shows one selected entry through SelectedProduct. It passes the entry's
 * category name and a remove callback bound to the shared selection list.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class SelectedProductContent(

	private val selectedProduct: SelectedCategorize,

	private val selectedCategorizeState:
	MutableState<SnapshotStateList<SelectedCategorize>>

) : @Composable () -> Unit {

	@Composable
	override fun invoke() {

		val categoryName =
			selectedProduct.categoryName

		// remember with no keys builds the remove callback once for this call site and reuses that
		// same instance on later recompositions.
		val onRemove = remember {
			CategoryRemoveAction(selectedCategorizeState)
		}

		SelectedProduct(
			categoryName,
			onRemove
		)

	}

}
