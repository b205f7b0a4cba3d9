/*
 * Zero-argument callback that calls setLaunchGallery with true on its held state each time it is
 * invoked.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

class LaunchGalleryAction(private val launchGalleryDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setLaunchGallery(launchGalleryDelegate, true)
    }
}
