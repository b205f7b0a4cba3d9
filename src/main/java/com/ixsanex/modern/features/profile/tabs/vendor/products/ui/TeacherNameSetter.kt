/*
 * Writes its argument straight into the wrapped string state on every call.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class TeacherNameSetter(
	private val teacherName: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		teacherName.value = it
	}
}
