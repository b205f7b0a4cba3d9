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
 * Draws the send icon. It takes no parameters apart from the composer state.
 */
internal object ComposableSingletonsBasicDetailsElementKt4 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The body is skipped only when changed masks to 0b0010 and the composer is skipping. A forced
    // recomposition always redraws the icon.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            818517115,
            changed,
            -1,
            "com.ixsanex.modern.features.product.ui.ComposableSingletons${'$'}BasicDetailsElementKt.lambda-4.<anonymous> (BasicDetailsElement.kt:534)"
        )
      }
      Image(
          painter = get(SharedRes.images.ic_send),
          contentDescription = ""
        )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else {
      // Keeps the send icon composed last time in place.
      composer.skipToGroupEnd()
    }
  }
}
