package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.ixsanex.modern.SharedRes

import dev.icerock.moko.resources.compose.painterResource

import kotlin.Unit
import kotlin.jvm.functions.Function4

/**
 * Draws the avatar placeholder in place of a failed image.
 */
internal object ComposableSingletonsBasicDetailsElementKt3 : Function4<BoxScope, Throwable, Composer, Int, Unit> {
  override fun invoke(
    boxScope: BoxScope,
    error: Throwable,
    composer: Composer,
    changed: Int
  ) {
    // No changed or skipping check guards this body, so it runs in full on every invocation.
    if (isTraceInProgress()) {
      traceEventStart(
          140394480,
          changed,
          -1,
          "com.ixsanex.modern.features.product.ui.ComposableSingletons${'$'}BasicDetailsElementKt.lambda-3.<anonymous> (BasicDetailsElement.kt:266)"
      )
    }
    // The error is ignored. The painter comes from painterResource, unlike the sibling lambdas,
    // which use get.
    Image(
        painter = painterResource(SharedRes.images.ic_avatar_place_holder),
        contentDescription = ""
      )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
