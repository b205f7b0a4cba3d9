/*
 * Holds two composable slot lambdas for a course image, one shown while it loads and one shown
 * when it fails. Because they are vals of an object, the same lambda instances are passed on every
 * recomposition.
 */
package com.ixsanex.modern.features.profile.tabs.customer.courses.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {
    // Loading placeholder for the course image
    internal val courseImageLoading: @Composable (BoxScope.(Float) -> Unit) =
        { progress: Float ->
            CircularProgressIndicator(progress)
        }

    // Failure placeholder for the course image
    internal val courseImageFailure: @Composable (BoxScope.(Throwable) -> Unit) =
        { _: Throwable ->
            Image(
                painterResource(SharedRes.images.ic_avatar_place_holder),
                contentDescription = "",
            )
        }
}
