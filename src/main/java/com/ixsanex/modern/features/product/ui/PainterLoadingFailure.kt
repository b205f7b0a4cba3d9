package com.ixsanex.modern.features.product.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

// Shown while loading: no placeholder painter is provided.
internal val painterLoadingFailure: @Composable (Float) -> Result<Painter> = {
    Result.failure(PainterFailure())
}
