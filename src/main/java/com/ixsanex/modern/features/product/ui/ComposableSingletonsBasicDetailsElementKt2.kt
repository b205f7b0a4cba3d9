package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.Unit
import kotlin.jvm.functions.Function4

internal object ComposableSingletonsBasicDetailsElementKt2 : Function4<BoxScope, Float, Composer, Int, Unit> {
  override fun invoke(
    boxScope: BoxScope,
    progress: Float,
    composer: Composer,
    changed: Int
  ) {
    var dirty = changed
    // Record whether the progress value changed since the last composition.
    if (dirty and 0b1110000 == 0) {
      // Progress is compared here only when the caller left its bits (0b1110000) unset. 0b100000
      // marks progress as changed, and 0b10000 marks it as equal to last time.
      dirty = dirty or if (composer.changed(progress)) 0b100000 else 0b10000
    }
    // The body is skipped only if progress is marked unchanged (0b10000), no force bit is set and
    // the composer can skip. Any new progress value redraws the indicator.
    if (dirty and 0b1011010001 != 0b0010010000 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -1271565331,
            dirty,
            -1,
            "com.ixsanex.modern.features.product.ui.ComposableSingletons${'$'}BasicDetailsElementKt.lambda-2.<anonymous> (BasicDetailsElement.kt:264)"
        )
      }
      CircularProgressIndicator(progress = progress)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else {
      // Keeps the indicator drawn at the last progress value.
      composer.skipToGroupEnd()
    }
  }
}
