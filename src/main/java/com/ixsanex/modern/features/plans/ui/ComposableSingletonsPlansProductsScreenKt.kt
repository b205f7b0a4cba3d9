/*
 * Supplies a composable back-arrow slot whose lambda draws the shared left-arrow image, resolved
 * through the get extension; since it is a var, code in this module can swap it.
 */
package com.ixsanex.modern.features.plans.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

internal object ComposableSingletonsPlansProductsScreenKt {
  // Back arrow icon
  internal var backArrowIcon: @Composable () -> Unit =
      {
          Image(
              painter = get(image = SharedRes.images.ic_arrow_left),
              contentDescription = ""
          )
      }
}
