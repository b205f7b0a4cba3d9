/*
 * Maps any image-load error to a failed Result wrapping a new PainterFailure, dropping the given
 * throwable.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

object PainterFailureHandler {
    @Composable
    operator fun invoke(error: Throwable): Result<Painter> {
        return Result.failure(exception = PainterFailure())
    }
}
