package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

/**
 * The argument is ignored; every call returns a failed Result holding a new PainterFailure.
 */
object AsyncPainterFailureFloat {
    @Composable
    operator fun invoke(it: Float) : Result<Any> = Result.failure(
        PainterFailure()
    )
}
