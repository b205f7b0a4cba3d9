/*
 * Fallback content for a picture that fails to load, drawn in a Box scope.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes

import dev.icerock.moko.resources.compose.painterResource

/**
 * The Throwable is ignored, so every failure shows the same placeholder image.
 */
internal val picturesSheetImageError: @Composable BoxScope.(Throwable) -> Unit =
    {
        Image(
            painter = painterResource(SharedRes.images.ic_avatar_place_holder),
            contentDescription = ""
        )
    }
