/*
 * Holds fixed composable lambdas for an image's loading, failure and expand-arrow states, kept in
 * an object so every caller reuses one instance instead of building a new lambda.
 */
package com.ixsanex.modern.features.product.tabs.headlines.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get
import dev.icerock.moko.resources.compose.painterResource

object ComposableSingletons {
    /**
     * Progress is passed straight through, so the indicator is determinate and fills to the given
     * fraction.
     */
    internal val imageLoadingProgress: @Composable BoxScope.(Float) -> Unit = { progress ->
        // Shown while the image is loading
        CircularProgressIndicator(progress = progress)
    }
    /**
     * The error is ignored, so every failure shows the same placeholder image.
     */
    internal val imageFailurePlaceholder: @Composable BoxScope.(Throwable) -> Unit = { error: Throwable ->
        // Placeholder shown when the image fails to load
        Image(
            painter = painterResource(SharedRes.images.ic_avatar_place_holder),
            contentDescription = ""
        )
    }
    internal val expandArrowIcon: @Composable () -> Unit = {
        Image(
            painter = get(SharedRes.images.ic_down),
            contentDescription = ""
        )
    }
}
