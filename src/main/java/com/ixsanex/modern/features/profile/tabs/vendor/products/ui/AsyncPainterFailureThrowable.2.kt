package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

/**
 * The throwable is ignored; every call returns a failed Result wrapping a new PainterFailure.
 */
object AsyncPainterFailureThrowable {
    @Composable
    operator fun invoke(it: Throwable) : Result<Any> = Result.failure(
        PainterFailure()
    )
}
