/*
 * Provides a composable callback that returns a failed Result holding a new PainterFailure,
 * whatever throwable it receives.
 */
package com.ixsanex.modern.features.home.ui

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

object AsyncPainterFailureError : @Composable (Throwable) -> Result<Nothing> {
    @Composable
    override fun invoke(throwable: Throwable): Result<Nothing> {
        return Result.failure(PainterFailure())
    }
}
