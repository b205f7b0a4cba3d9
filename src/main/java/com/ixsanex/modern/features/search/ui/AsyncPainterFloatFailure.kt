/*
 * Composable function taking a progress Float that ignores the value and always returns a failed
 * Result with a new PainterFailure.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

internal object AsyncPainterFloatFailure : @Composable (Float) -> Result<Painter> {

    @Composable
    override fun invoke(progress: Float): Result<Painter> {
        return Result.failure(PainterFailure())
    }
}
