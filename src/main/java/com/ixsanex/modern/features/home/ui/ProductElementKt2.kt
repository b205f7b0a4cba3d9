package com.ixsanex.modern.features.home.ui

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

/** Painter used when loading an image failed: none, reported as a failure. */
@Composable
fun failurePainterFailure(it: Throwable): Result<Nothing> {
    // The throwable is not inspected, so every error maps to one failure.
    return Result.failure(PainterFailure())
}
