/*
 * Loading content for a picture: a circular indicator driven by the Float progress passed in,
 * expected in the 0 to 1 range.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

internal val picturesSheetImageLoading: @Composable BoxScope.(Float) -> Unit =
    { progress ->
        CircularProgressIndicator(progress = progress)
    }
