/*
 * Acts as a Kamel loading callback that ignores progress and the composer arguments and returns a
 * failed Result wrapping PainterFailure.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.Composer

import io.kamel.image.PainterFailure

// While loading, no placeholder painter is provided.
internal class PainterFailureOnLoadingLambda : (Float, Composer, Int) -> Result<Any> {

  override fun invoke(
    progress: Float,
    composer: Composer,
    changed: Int,
  ): Result<Any> = Result.failure(
    exception = PainterFailure(),
  )
}
