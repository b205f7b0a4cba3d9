/*
 * Callback that copies its argument into the held string state without any checks.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ProductSecondButtonTitleSetter(
	private val productSecondButtonTitle: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		productSecondButtonTitle.value = it
	}
}
