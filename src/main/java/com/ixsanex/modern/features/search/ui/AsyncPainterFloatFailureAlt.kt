/*
 * Composable progress callback that never uses the Float it receives and yields Result.failure
 * containing a newly created PainterFailure.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

internal object AsyncPainterFloatFailureAlt : @Composable (Float) -> Result<Painter> {

    @Composable
    override fun invoke(progress: Float): Result<Painter> {
        return Result.failure(PainterFailure())
    }
}
