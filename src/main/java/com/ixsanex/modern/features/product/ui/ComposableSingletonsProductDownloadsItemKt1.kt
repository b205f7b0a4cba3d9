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
 * Draws the download icon. It takes no parameters apart from the composer state.
 */
internal object ComposableSingletonsProductDownloadsItemKt1 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The body is skipped only when changed masks to 0b0010 and the composer is skipping.
    // Otherwise the icon is drawn again.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            1876267194,
            changed,
            -1,
            "com.ixsanex.modern.features.product.ui.ComposableSingletons${'$'}ProductDownloadsItemKt.lambda-1.<anonymous> (ProductDownloadsItem.kt:154)"
        )
      }
      Image(
          painter = get(SharedRes.images.ic_download),
          contentDescription = ""
        )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else {
      composer.skipToGroupEnd()
    }
  }
}
