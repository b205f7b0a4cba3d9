/*
 * Each invocation assigns its string argument to the wrapped state, dropping the previous value.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ProductSecondButtonLinkSetter(
	private val productSecondButtonLink: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		productSecondButtonLink.value = it
	}
}
