/*
 * A composable callable that never reads its Throwable argument and always returns Result.failure
 * with a new PainterFailure in place of it.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

class PainterFailureForThrowable3 {
    @Composable
    operator fun invoke(it: Throwable): Result<Nothing> = Result.failure(PainterFailure())
}
