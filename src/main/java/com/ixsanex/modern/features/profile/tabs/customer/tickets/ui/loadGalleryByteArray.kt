/*
 * Converts a picked image to bytes, or returns null when no image is given.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import com.ixsanex.modern.resources.permission.SharedImage

private fun loadGalleryByteArray(image: SharedImage?): ByteArray? {
    return image?.toByteArray()
}
