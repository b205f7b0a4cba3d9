/*
 * Sets the held Boolean state to true on every call; nothing here sets it back.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ExpandedFileTypeSetter(
	private val expandedFileType: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		expandedFileType.value = true
	}
}
