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
 * Draws the bookmark icon. It takes no parameters apart from the composer state.
 */
internal object ComposableSingletonsBasicDetailsElementKt5 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The body is skipped only when changed masks to 0b0010 and the composer is skipping.
    // Otherwise the icon is emitted again.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -1048187548,
            changed,
            -1,
            "com.ixsanex.modern.features.product.ui.ComposableSingletons${'$'}BasicDetailsElementKt.lambda-5.<anonymous> (BasicDetailsElement.kt:554)"
        )
      }
      Image(
          painter = get(SharedRes.images.ic_bookmark),
          contentDescription = ""
        )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else {
      // Keeps the bookmark icon composed last time in place.
      composer.skipToGroupEnd()
    }
  }
}
