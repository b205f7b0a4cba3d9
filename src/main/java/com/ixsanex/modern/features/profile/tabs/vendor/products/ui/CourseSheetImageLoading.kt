/*
 * Gives an image loader's loading slot a progress spinner inside its box.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * The progress fraction goes straight to a determinate CircularProgressIndicator, which Material3
 * treats as running from 0 to 1.
 */
internal val courseSheetImageLoading: @Composable BoxScope.(progress: Float) -> Unit =
    @Composable { progress -> CircularProgressIndicator(progress = progress) }
