/*
 * Composable function of a Throwable that discards its argument and returns Result.failure holding
 * a fresh PainterFailure on every call.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

internal object AsyncPainterErrorFailureAlt : @Composable (Throwable) -> Result<Painter> {

    @Composable
    override fun invoke(error: Throwable): Result<Painter> {
        return Result.failure(PainterFailure())
    }
}
