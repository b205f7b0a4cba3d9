package com.ixsanex.modern.features.home.ui

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

/** Painter used while an image is loading: none, reported as a failure. */
@Composable
fun loadingPainterFailure(progress: Float): Result<Nothing> {
    // The progress value is ignored, so every loading state yields this same failure.
    return Result.failure(PainterFailure())
}
