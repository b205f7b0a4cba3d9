/*
 * Composable callback that takes the load error and returns a failed Result holding a new
 * PainterFailure; the given Throwable is not wrapped in it.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

// Failure state that always reports a painter failure.
object ThrowableErrorPainter : @Composable (Throwable) -> Result<Painter> {
        @Composable
        override fun invoke(it : Throwable) : Result<Painter> =
            Result.failure( PainterFailure())
    }
