/*
 * Opens the category menu by setting the shared expanded flag to true, even if it is already open.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ExpandCategoryMenuAction(

	private val expandedState: MutableState<Boolean>

) : () -> Unit {

	override fun invoke() {

		setExpanded(expandedState, true)

	}

}
