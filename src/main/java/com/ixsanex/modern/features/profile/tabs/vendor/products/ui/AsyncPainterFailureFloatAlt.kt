package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

// Loading painter: reports a failure instead of showing a placeholder.
object AsyncPainterFailureFloatAlt : @Composable (Float) -> Result<Painter> {
    @Composable
    override fun invoke(p1: Float): Result<Painter> {
        // The progress value is ignored, and every call returns a new failure rather than a
        // painter.
        return Result.failure(PainterFailure())
    }
}
