package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Draws the left-arrow image. It takes no parameters apart from the composer state.
 */
internal object ComposableSingletonsBasicDetailsElementKt1 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The body is skipped only when changed masks to 0b0010 (nothing forced) and the composer
    // allows skipping. In every other case the image is emitted again.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            1417929734,
            changed,
            -1,
            "com.ixsanex.modern.features.product.ui.ComposableSingletons${'$'}BasicDetailsElementKt.lambda-1.<anonymous> (BasicDetailsElement.kt:209)"
        )
      }
      Image(
          painter = get(SharedRes.images.ic_arrow_left),
          contentDescription = ""
        )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else {
      // Keeps the image composed last time in place instead of rebuilding it.
      composer.skipToGroupEnd()
    }
  }
}
