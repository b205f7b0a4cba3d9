/*
 * Callback that turns the held Boolean state to true each time it runs.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class LaunchGallerySetter(
	private val launchGallery: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		launchGallery.value = true
	}
}
