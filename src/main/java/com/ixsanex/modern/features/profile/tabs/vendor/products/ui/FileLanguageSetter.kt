/*
 * Writes each received string into the wrapped state; empty strings are stored as given.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class FileLanguageSetter(
	private val fileLanguage: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		fileLanguage.value = it
	}
}
