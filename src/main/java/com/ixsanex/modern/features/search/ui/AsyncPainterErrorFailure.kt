/*
 * Composable error handler that ignores the thrown error and always returns a failed Result
 * wrapping a new PainterFailure.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

internal object AsyncPainterErrorFailure : @Composable (Throwable) -> Result<Painter> {

    @Composable
    override fun invoke(error: Throwable): Result<Painter> {
        return Result.failure(PainterFailure())
    }
}
