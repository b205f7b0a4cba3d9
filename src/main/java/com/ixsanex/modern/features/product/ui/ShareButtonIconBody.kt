/*
 * Holds the body of the share button icon, drawn as a single Image.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

/**
 * Wrapped once by ComposableSingletonsBasicDetailsElementKt.shareButtonIcon.
 */
internal val shareButtonIconBody: @Composable () -> Unit = {
    Image(
        painter = get(SharedRes.images.ic_send),
        contentDescription = ""
      )
}
