/*
 * Holds one shared BoxScope lambda for subset items that shows image load progress.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * Its Float argument goes directly to CircularProgressIndicator as the determinate progress value.
 */
internal object ComposableSingletonsSubsetsItemKt {

    // Loading indicator while the image is being fetched
    internal val imageLoadingProgress: @Composable BoxScope.(Float) -> Unit = {
        CircularProgressIndicator(progress = it)
    }
}
