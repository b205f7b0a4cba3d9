/*
 * Click handler that sets the launch-gallery flag to true; this class never sets it back to false.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState

class LaunchGalleryAction(
    private val launchGalleryState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setLaunchGallery(launchGalleryState, true)
    }
}
