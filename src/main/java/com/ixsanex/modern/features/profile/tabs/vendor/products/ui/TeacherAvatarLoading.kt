/*
 * Supplies the content drawn inside a Box while a teacher avatar loads.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * The progress value goes straight to a determinate circular indicator.
 */
internal val teacherAvatarLoading: @Composable BoxScope.(progress: Float) -> Unit = { progress: Float ->
    CircularProgressIndicator(
        progress = progress
    )
}
