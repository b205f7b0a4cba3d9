/*
 * Shows determinate loading progress as a circular Material 3 indicator inside a Box.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Composable
internal fun BoxScope.LoadingIndicator4(progress: Float) {
    // Progress runs from 0 to 1, so 0.5 fills half the ring.
    CircularProgressIndicator(progress = progress)
}
