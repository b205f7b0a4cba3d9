/*
 * Callback that asks for the upload-file bottom sheet to be shown by passing its held state and
 * true to setShowUploadProductFileBottomSheet.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class ShowUploadProductFileSheetAction(
    private val showUploadProductFileBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setShowUploadProductFileBottomSheet(showUploadProductFileBottomSheet, true)
    }
}
