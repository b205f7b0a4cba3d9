package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

// Failure painter: reports a failure instead of showing a fallback picture.
object AsyncPainterFailureThrowableAlt : @Composable (Throwable) -> Result<Painter> {
    @Composable
    override fun invoke(it: Throwable): Result<Painter> {
        // The load error is dropped, so callers get a new PainterFailure without the original
        // cause.
        return Result.failure(PainterFailure())
    }
}
