/*
 * Replaces the held string state with whatever string each invocation passes in.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class FileFormatSetter(
	private val fileFormat: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		fileFormat.value = it
	}
}
