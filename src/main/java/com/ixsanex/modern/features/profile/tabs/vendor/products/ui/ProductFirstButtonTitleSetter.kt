/*
 * Overwrites the held string state with every value it receives, including empty strings.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ProductFirstButtonTitleSetter(
	private val productFirstButtonTitle: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		productFirstButtonTitle.value = it
	}

}
