package com.ixsanex.modern.features.product.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

// Shown on failure: no fallback painter is provided.
internal val painterErrorFailure: @Composable (Throwable) -> Result<Painter> = {
    Result.failure(PainterFailure())
}
