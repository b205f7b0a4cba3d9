/*
 * Writes each incoming string into the held state as is; no link format check happens here.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ProductFirstButtonLinkSetter(
	private val productFirstButtonLink: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		productFirstButtonLink.value = it
	}
}
