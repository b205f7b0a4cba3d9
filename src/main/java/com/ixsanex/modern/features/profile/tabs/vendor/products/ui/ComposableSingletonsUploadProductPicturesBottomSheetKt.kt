/*
 * Holds composable lambdas as fields of a singleton object, so each is built once and every caller
 * that passes a field shares that instance. The poster, thumbnail, primary picture and secondary
 * picture roles each get a matching pair. The loading lambda of each pair draws a determinate
 * CircularProgressIndicator from the progress it receives. The error lambda draws the placeholder
 * image.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

// Shared composable lambdas used by the upload sheet; the Float/Throwable ones are KamelImage loading and failure slots.
internal object ComposableSingletonsUploadProductPicturesBottomSheetKt {
    /**
     * Takes no receiver and draws nothing.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * Progress goes straight to the indicator as a fraction from 0f to 1f, so 0.5f fills half the
     * ring.
     */
    internal val posterLoading: @Composable BoxScope.(progress: Float) -> Unit = { progress ->
        CircularProgressIndicator(progress)
    }

    /**
     * The Throwable is ignored, so every failure cause shows the same placeholder.
     */
    internal val posterError: @Composable BoxScope.(it: Throwable) -> Unit = {
        Image(painter = painterResource(SharedRes.images.ic_avatar_place_holder), contentDescription = "")
    }

    internal val thumbnailLoading: @Composable BoxScope.(progress: Float) -> Unit = { progress ->
        CircularProgressIndicator(progress)
    }

    internal val thumbnailError: @Composable BoxScope.(it: Throwable) -> Unit = {
        Image(painter = painterResource(SharedRes.images.ic_avatar_place_holder), contentDescription = "")
    }

    internal val primaryPictureLoading: @Composable BoxScope.(progress: Float) -> Unit = { progress ->
        CircularProgressIndicator(progress)
    }

    internal val primaryPictureError: @Composable BoxScope.(it: Throwable) -> Unit = {
        Image(painter = painterResource(SharedRes.images.ic_avatar_place_holder), contentDescription = "")
    }

    internal val secondaryPictureLoading: @Composable BoxScope.(progress: Float) -> Unit = { progress ->
        CircularProgressIndicator(progress)
    }

    internal val secondaryPictureError: @Composable BoxScope.(it: Throwable) -> Unit = {
        Image(painter = painterResource(SharedRes.images.ic_avatar_place_holder), contentDescription = "")
    }

    /**
     * Has a RowScope receiver, so it fits row-content slots; it draws nothing.
     */
    internal val emptyRowContent: @Composable RowScope.() -> Unit = {}
}
