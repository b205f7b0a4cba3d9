/*
 * Opens the product picture upload bottom sheet by setting its shared visibility flag to true.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class ShowUploadPictureSheetAction(

	private val showSheetState: MutableState<Boolean>

) : () -> Unit {

	override fun invoke() {

		setShowUploadProductPictureBottomSheet(showSheetState, true)

	}

}
