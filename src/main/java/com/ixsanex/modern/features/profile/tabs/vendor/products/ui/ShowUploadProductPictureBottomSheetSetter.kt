/*
 * No-argument callback that only sets the wrapped Boolean state to true, never back to false.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class ShowUploadProductPictureBottomSheetSetter(
	private val showUploadProductPictureBottomSheet: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		showUploadProductPictureBottomSheet.value = true
	}
}
