/*
 * Supplies shared composable lambdas for the representation dialog: empty confirm and title slots,
 * plus BoxScope image callbacks. The progress callback passes its Float straight to
 * CircularProgressIndicator. The failure callback ignores its Throwable and shows the avatar
 * placeholder with an empty content description.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

internal object ComposableSingletonsDialogMyRepresentationKt {

    /**
     * Draws nothing, leaving the confirm-button slot empty.
     */
    internal val emptyConfirmButton: @Composable () -> Unit = {
    }

    internal val emptyTitle: @Composable () -> Unit = {
    }

    // Loading indicator while the image is being fetched
    internal val imageLoadingProgress: @Composable BoxScope.(Float) -> Unit = {
        CircularProgressIndicator(progress = it)
    }

    // Placeholder avatar shown when loading the image fails
    internal val imageFailurePlaceholder: @Composable BoxScope.(Throwable) -> Unit = {
        Image(
            painter = painterResource(SharedRes.images.ic_avatar_place_holder),
            contentDescription = ""
        )
    }
}
