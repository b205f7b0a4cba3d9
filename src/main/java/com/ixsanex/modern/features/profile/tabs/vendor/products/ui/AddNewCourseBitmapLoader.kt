/*
 * Converts an optional SharedImage to an ImageBitmap via toImageBitmap, returning null when no
 * image is given.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.ui.graphics.ImageBitmap
import com.ixsanex.modern.resources.permission.SharedImage

internal suspend fun loadBitmap(image: SharedImage?): ImageBitmap? {

    if (image != null) {

        return image.toImageBitmap()
    }

    return null
}
