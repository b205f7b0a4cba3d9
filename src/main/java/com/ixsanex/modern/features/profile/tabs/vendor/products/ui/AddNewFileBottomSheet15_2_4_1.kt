/*
 * Parameterless callback that always passes true, together with the captured
 * showUploadProductFileBottomSheet state, to AddNewFileBottomSheet$lambda$14.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class `AddNewFileBottomSheetKt$AddNewFileBottomSheet$15$2$4$1`(val `$showUploadProductFileBottomSheet$delegate`: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    AddNewFileBottomSheetKt.`AddNewFileBottomSheet$lambda$14`(`$showUploadProductFileBottomSheet$delegate`,
        true)
  }
}
