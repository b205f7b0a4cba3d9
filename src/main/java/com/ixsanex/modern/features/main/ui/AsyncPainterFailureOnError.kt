/*
 * Supplies a callback object that ignores the thrown error and the composition arguments and
 * always returns a failed Result holding a new PainterFailure.
 */
package com.ixsanex.modern.features.main.ui

import androidx.compose.runtime.Composer
import io.kamel.image.PainterFailure

private data object AsyncPainterFailureOnError : ((Throwable, Composer?, Int) -> Result<Nothing>) {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Throwable, _composer: Composer?, _changed: Int): Result<Nothing> {
        return Result.failure(
            PainterFailure()
        )
    }
}
