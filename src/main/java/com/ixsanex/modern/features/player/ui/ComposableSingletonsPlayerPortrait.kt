/*
 * Holds composable lambdas that draw the portrait player's full-screen and back-arrow icons from
 * shared image resources. They use the same images and code as the landscape set, and each is
 * created once as a property of this object.
 */
package com.ixsanex.modern.features.player.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

/**
 * Singleton lambdas for Compose.
 */
internal object ComposableSingletonsPlayerPortrait {
    /**
     * Looks up the full-screen painter on every composition and shows it through Image with an
     * empty content description.
     */
    val fullScreenIcon: @Composable () -> Unit = {
        val painter = SharedRes.images.ic_full_screen.get()
        Image(
            painter = painter,
            contentDescription = "",
        )
    }

    /**
     * Back-arrow icon, with the same single-instance rule as fullScreenIcon.
     */
    val backArrowIcon: @Composable () -> Unit = {
        val painter = SharedRes.images.ic_arrow_left.get()
        Image(
            painter = painter,
            contentDescription = "",
        )
    }
}
