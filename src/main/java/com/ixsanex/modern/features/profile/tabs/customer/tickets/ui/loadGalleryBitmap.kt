/*
 * Converts a picked image to an ImageBitmap, or returns null when no image is given.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.ui.graphics.ImageBitmap

import com.ixsanex.modern.resources.permission.SharedImage

private fun loadGalleryBitmap(image: SharedImage?): ImageBitmap? {
    return image?.toImageBitmap()
}
