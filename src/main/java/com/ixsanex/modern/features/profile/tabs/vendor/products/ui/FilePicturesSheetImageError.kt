/*
 * Image-load error slot that always shows the avatar placeholder. The Throwable is never read, and
 * the image has an empty content description.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

@Suppress("all")
@Composable()
fun BoxScope.FilePicturesSheetImageError(it: Throwable): Unit  {
 Image(
    painter = painterResource(SharedRes.images.ic_avatar_place_holder),
    contentDescription = ""
)
}
