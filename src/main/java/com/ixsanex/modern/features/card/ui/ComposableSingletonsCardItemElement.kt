package com.ixsanex.modern.features.card.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get
import dev.icerock.moko.resources.compose.painterResource

/**
 * Each val here is initialized once, so callers share one lambda instance instead of creating one
 * per recomposition.
 */
@Suppress("ktlint:standard:function-naming")
// Named apart from the class the Compose compiler makes for CardItemElement.kt (same JVM name otherwise).
internal object ComposableSingletonsCardItemElement {
    /* Lambda objects */

    // Progress indicator shown while the image is loading
    internal val itemImageLoadingProgress: @Composable (BoxScope.(Float) -> Unit) = { progress ->
        CircularProgressIndicator(
            progress = progress,
        )
    }

    // Placeholder shown when the image fails to load
    internal val itemImageFailurePlaceholder: @Composable (BoxScope.(Throwable) -> Unit) = {
        Image(
            painter = painterResource(SharedRes.images.ic_avatar_place_holder),
            contentDescription = "",
        )
    }

    /**
     * Plus icon content; it takes no receiver, so it can fill any composable slot.
     */
    internal val increaseQuantityIcon: @Composable (() -> Unit) = {
        Image(
            painter = SharedRes.images.ic_plus_in_shopping_card.get(),
            contentDescription = "",
        )
    }

    /**
     * Minus icon content, the counterpart of the plus icon above.
     */
    internal val decreaseQuantityIcon: @Composable (() -> Unit) = {
        Image(
            painter = SharedRes.images.ic_minus_in_shopping_card.get(),
            contentDescription = "",
        )
    }
}
