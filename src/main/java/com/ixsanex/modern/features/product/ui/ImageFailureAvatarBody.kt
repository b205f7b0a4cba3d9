/*
 * Draws the avatar placeholder Image inside a BoxScope.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes

import dev.icerock.moko.resources.compose.painterResource

/**
 * The Throwable goes unused, so every error shows the same placeholder, loaded by painterResource
 * rather than get.
 */
internal val imageFailureAvatarBody: @Composable BoxScope.(Throwable) -> Unit = { error: Throwable ->
    Image(
        painter = painterResource(SharedRes.images.ic_avatar_place_holder),
        contentDescription = ""
      )
}
