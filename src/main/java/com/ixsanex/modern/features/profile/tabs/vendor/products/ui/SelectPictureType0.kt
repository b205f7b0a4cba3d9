/*
 * A no-argument callback that, each time it runs, passes three shared Compose states to helper
 * setters in a fixed order: type 0, then false for the upload-all message, then true for the
 * gallery.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class SelectPictureType0(private val typeOfChangedPicture: MutableState<Int>, private val showMessageUploadAllPictures: MutableState<Boolean>, private val launchGallery: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        setTypeOfChangedPicture(typeOfChangedPicture, 0)
        setShowMessageUploadAllPictures(showMessageUploadAllPictures, false)
        setLaunchGallery(launchGallery, true)
    }
}
