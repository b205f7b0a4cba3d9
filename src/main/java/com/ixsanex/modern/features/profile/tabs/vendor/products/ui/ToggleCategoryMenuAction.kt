/*
 * Flips the category menu's expanded flag by reading the current value and writing its negation,
 * so an open menu closes and a closed one opens.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ToggleCategoryMenuAction(

	private val expandedState: MutableState<Boolean>

) : () -> Unit {

	override fun invoke() {

		setExpanded(
			expandedState,
			!getExpanded(expandedState)
		)

	}

}
