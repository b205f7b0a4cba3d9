/*
 * Provides a composable progress callback that returns a failed Result holding a new
 * PainterFailure, whatever progress value it receives.
 */
package com.ixsanex.modern.features.home.ui

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

object AsyncPainterFailureLoading : @Composable (Float) -> Result<Nothing> {
    @Composable
    override fun invoke(progress: Float): Result<Nothing> {
        return Result.failure(PainterFailure())
    }
}
