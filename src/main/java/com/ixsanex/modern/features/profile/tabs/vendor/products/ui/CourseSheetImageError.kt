/*
 * Gives an image loader's error slot a fallback that draws the shared avatar placeholder inside
 * the surrounding box.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes

import dev.icerock.moko.resources.compose.painterResource

/**
 * The Throwable is taken to fit the slot's signature but never read, so every load failure shows
 * the same placeholder.
 */
internal val courseSheetImageError: @Composable BoxScope.(`it`: Throwable) -> Unit =
    @Composable { `it` ->
        Image(
            painter = painterResource(SharedRes.images.ic_avatar_place_holder),
            contentDescription = ""
        )
    }
