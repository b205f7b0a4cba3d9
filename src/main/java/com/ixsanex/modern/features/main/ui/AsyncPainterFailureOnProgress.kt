/*
 * Callback object that ignores the progress value and the composition arguments and always returns
 * a failed Result wrapping a fresh PainterFailure.
 */
package com.ixsanex.modern.features.main.ui

import androidx.compose.runtime.Composer
import io.kamel.image.PainterFailure

private data object AsyncPainterFailureOnProgress : ((Float, Composer?, Int) -> Result<Nothing>) {

    override fun invoke(
        _value: Float,
        _composer: Composer?,
        changed: Int,
    ): Result<Nothing> {
        return Result.failure(PainterFailure())
    }
}
