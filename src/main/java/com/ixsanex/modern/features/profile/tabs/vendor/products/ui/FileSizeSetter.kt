/*
 * Each call overwrites the held string state with its argument, unvalidated.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class FileSizeSetter(
	private val fileSize: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		fileSize.value = it
	}
}
