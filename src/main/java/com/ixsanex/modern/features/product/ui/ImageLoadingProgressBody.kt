/*
 * Shows a determinate circular progress indicator while an image loads.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * progress is expected between 0 and 1 and fills the ring in proportion: 0.25 draws a quarter of
 * the circle.
 */
internal object ImageLoadingProgressBody : @Composable (BoxScope, Float) -> Unit {
  @Composable
  override fun invoke(boxScope: BoxScope, progress: Float) {
    CircularProgressIndicator(progress = progress)
  }
}
