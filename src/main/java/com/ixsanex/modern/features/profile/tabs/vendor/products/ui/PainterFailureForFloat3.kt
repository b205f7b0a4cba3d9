/*
 * A composable callable that discards its progress input and always produces a failed Result
 * containing a newly created PainterFailure.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import io.kamel.image.PainterFailure

class PainterFailureForFloat3 {
    @Composable
    operator fun invoke(progress: Float): Result<Nothing> = Result.failure(PainterFailure())
}
