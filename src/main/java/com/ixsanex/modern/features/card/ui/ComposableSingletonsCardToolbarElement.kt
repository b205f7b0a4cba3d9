package com.ixsanex.modern.features.card.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

/**
 * Back-arrow content, created once when this object initializes and shared by every caller.
 */
@Suppress("ktlint:standard:function-naming")
// Named apart from the class the Compose compiler makes for CardToolbarElement.kt (same JVM name otherwise).
internal object ComposableSingletonsCardToolbarElement {
    /* Lambda objects */

    internal val backArrowIcon: @Composable (() -> Unit) = {
        Image(
            painter = SharedRes.images.ic_arrow_left.get(),
            contentDescription = "",
        )
    }
}
