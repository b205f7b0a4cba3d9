package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.Composer

import io.kamel.image.PainterFailure

// On a load error, no fallback painter is provided.
internal class PainterFailureOnErrorLambda : (Throwable, Composer, Int) -> Result<Any> {

  /**
   * Discards the throwable; the failure carries a new PainterFailure, not the cause.
   */
  override fun invoke(
    throwable: Throwable,
    composer: Composer,
    changed: Int,
  ): Result<Any> = Result.failure(
    exception = PainterFailure(),
  )
}
