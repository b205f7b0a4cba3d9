/*
 * Implements a composable three-argument function used with Kamel's asyncPainterResource that
 * takes a Float. It builds the PainterFailure result inside a replaceable group and closes the
 * group before returning, tracing only while tracing is active.
 */
package com.ixsanex.modern.features.product.tabs.comments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.kamel.image.PainterFailure

// Painter fallback that always yields a failed result.
object PainterFallbackFloat3: Function3<Float, Composer, Int, Result<Nothing>> {
    override fun invoke(it: Float, composer: Composer, changed: Int): Result<Nothing> {
        // The group key matches the one passed to traceEventStart below. The start must be paired
        // with endReplaceableGroup before returning.
        composer.startReplaceableGroup(-230807003)
        if (isTraceInProgress()) {
            traceEventStart(-230807003, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:120)")
        }
        val result = Result.failure<Nothing>(PainterFailure())
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
