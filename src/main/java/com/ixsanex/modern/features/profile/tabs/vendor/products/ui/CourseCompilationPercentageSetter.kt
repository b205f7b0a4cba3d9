/*
 * Writes each string it receives into the wrapped Compose state, replacing the previous value.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class CourseCompilationPercentageSetter(
	private val courseCompilationPercentage: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		courseCompilationPercentage.value = it
	}
}
