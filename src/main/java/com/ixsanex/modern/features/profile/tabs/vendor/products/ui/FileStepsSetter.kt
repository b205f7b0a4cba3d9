/*
 * Copies its argument into the held string state, with no parsing or trimming applied.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class FileStepsSetter(
	private val fileSteps: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		fileSteps.value = it
	}
}
