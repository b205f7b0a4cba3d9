/*
 * Callback that copies each incoming string into the held MutableState, overwriting any earlier
 * value.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class CourseDemoVideoSetter(
	private val courseDemoVideo: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		courseDemoVideo.value = it
	}
}
