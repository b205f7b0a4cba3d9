/*
 * Stores each string passed to it into the wrapped state, replacing the old text.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ProductDescriptionSetter(
	private val productDescription: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		productDescription.value = it
	}
}
