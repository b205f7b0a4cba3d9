package com.ixsanex.modern.features.auth.password.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

@Composable
internal fun arrowLeftIcon() {
    // Left arrow icon from the shared image resources, turned into a painter by get.
    Image(
        contentDescription = "",
        painter = get(SharedRes.images.ic_arrow_left)
    )
}
