package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

/** Progress callback that always reports a failed painter load. */
private object ArticlesItemProgressFailure : @Composable (Float) -> Result<Painter> {
    /**
     * Ignores the progress value p1; every call yields a failure wrapping a new PainterFailure.
     */
    @Composable
    override fun invoke(p1: Float): Result<Painter> =
        Result.failure(PainterFailure())
}
