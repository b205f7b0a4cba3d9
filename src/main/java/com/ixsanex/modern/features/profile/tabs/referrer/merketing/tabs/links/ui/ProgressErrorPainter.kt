/*
 * Composable callback that takes a progress fraction and returns a failed Result wrapping a new
 * PainterFailure, whatever the fraction.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

// Loading state that always reports a painter failure.
object ProgressErrorPainter : @Composable (Float) -> Result<Painter> {
        @Composable
        override fun invoke(it : Float) : Result<Painter> =
            Result.failure(PainterFailure())
    }
