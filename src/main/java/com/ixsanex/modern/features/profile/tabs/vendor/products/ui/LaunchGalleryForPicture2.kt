/*
 * Callback that writes picture index 2 to the changed-picture state, false to the
 * upload-all-pictures message state, and finally true to the gallery-launch state.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

private class LaunchGalleryForPicture2(
    private val typeOfChangedPictureState: MutableState<Int>,
    private val showMessageUploadAllPicturesState: MutableState<Boolean>,
    private val launchGalleryState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The sibling launcher classes differ only here, using 0, 1 and 3.
        writeTypeOfChangedPicture(typeOfChangedPictureState, 2)
        writeShowMessageUploadAllPictures(showMessageUploadAllPicturesState, false)
        writeLaunchGallery(launchGalleryState, true)
    }
}
