package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

/** Error callback that always reports a failed painter load. */
private object ArticlesItemErrorFailure : @Composable (Throwable) -> Result<Painter> {
    /**
     * The thrown cause p1 is dropped; the result always carries a fresh PainterFailure instead.
     */
    @Composable
    override fun invoke(p1: Throwable): Result<Painter> =
        Result.failure(PainterFailure())
}
