/*
 * Provides composable slot lambdas for a BoxScope image loader: while loading, a determinate
 * circular indicator follows the progress fraction passed in, and on failure the thrown error is
 * ignored and the shared avatar placeholder image is drawn.
 */
package com.ixsanex.modern.features.plans.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import dev.icerock.moko.resources.compose.painterResource

/**
 * Both slots are vars, so code in this module may swap either lambda, and callers compose
 * whichever one is assigned at that moment.
 */
internal object ComposableSingletonsPlansProductItemKt {
  // Shown while the product image is loading
  internal var imageLoadingIndicator: @Composable BoxScope.(Float) -> Unit =
      { progress: Float ->
          CircularProgressIndicator(progress = progress)
      }

  // Shown when the product image fails to load
  internal var imageFailurePlaceholder: @Composable BoxScope.(Throwable) -> Unit =
      { t: Throwable ->
          Image(
              painter = painterResource(
                  SharedRes.images.ic_avatar_place_holder), contentDescription =
                  ""
          )
      }
}
