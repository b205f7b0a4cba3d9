package com.ixsanex.modern.features.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

/**
 * Shared loading and failure content for the KamelImage used in RootBottomNavScreen.
 */
@Suppress("PropertyName", "ObjectPropertyName")
object ComposableSingletonsRootBottomNavScreenKt {

    /**
     * Shows the loading progress.
     */
    internal var avatarLoadingIndicator: @Composable BoxScope.(Float) -> Unit =
        { progress: Float ->
            CircularProgressIndicator(
                progress = progress,
            )
        }

    /**
     * Shows the avatar placeholder when loading fails.
     */
    internal var avatarFailurePlaceholder: @Composable BoxScope.(Throwable) -> Unit =
        { _: Throwable ->
            Image(
                painter = painterResource(SharedRes.images.ic_avatar_place_holder),
                contentDescription = "",
            )
        }
}
