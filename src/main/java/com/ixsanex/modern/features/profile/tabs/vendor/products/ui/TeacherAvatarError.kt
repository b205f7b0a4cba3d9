/*
 * Supplies the content drawn inside a Box when a teacher avatar fails to load.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes

import dev.icerock.moko.resources.compose.painterResource

/**
 * The throwable is ignored, so every failure shows the same placeholder image, with an empty
 * content description.
 */
internal val teacherAvatarError: @Composable BoxScope.(throwable: Throwable) -> Unit = { it: Throwable ->
    Image(
        painter = painterResource(SharedRes.images.ic_avatar_place_holder),
        contentDescription = ""
    )
}
