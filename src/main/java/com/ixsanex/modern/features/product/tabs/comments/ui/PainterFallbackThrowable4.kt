/*
 * Implements a composable callback for Kamel's asyncPainterResource that takes a Throwable. It
 * returns a failed Result built from a new PainterFailure rather than the incoming error, inside
 * its own replaceable group, with optional tracing.
 */
package com.ixsanex.modern.features.product.tabs.comments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

// Painter fallback that always yields a failed result.
object PainterFallbackThrowable4: Function3<Throwable, Composer, Int, Result<Nothing>> {
    override fun invoke(it: Throwable, composer: Composer, changed: Int): Result<Nothing> {
        // Opening and closing this group around the work keeps the composer's group stack
        // balanced, and the same key is reused for the trace event.
        composer.startReplaceableGroup(1211743426)
        if (isTraceInProgress()) {
            traceEventStart(1211743426, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:121)")
        }
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
