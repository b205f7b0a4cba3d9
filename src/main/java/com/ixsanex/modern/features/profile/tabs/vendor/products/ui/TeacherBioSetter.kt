/*
 * Assigns each received string to the held state, replacing whatever it held before.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class TeacherBioSetter(
	private val teacherBio: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		teacherBio.value = it
	}
}
