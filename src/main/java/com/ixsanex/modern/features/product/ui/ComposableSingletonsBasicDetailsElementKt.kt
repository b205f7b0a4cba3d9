/*
 * Wraps five composable bodies in composableLambdaInstance objects, each under a fixed integer key
 * with tracking off. Each is exposed as a plain Function type whose last two parameters are the
 * Composer and an Int.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

// Composable lambdas of BasicDetailsElement.kt, created once and shared. Named after
// its file, so it does not clash with the class the compiler generates under the dollar name.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsBasicDetailsElementKt {
  internal var backButtonIcon: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1417929734, false, backButtonIconBody)
          as Function2<Composer, Int, Unit>

  /**
   * A BoxScope receiver and a Float come first; the unchecked cast does not check that
   * ImageLoadingProgressBody has this shape.
   */
  internal var imageLoadingProgress: Function4<BoxScope, Float, Composer, Int, Unit> =
      composableLambdaInstance(-1271565331, false, ImageLoadingProgressBody)
          as Function4<BoxScope, Float, Composer, Int, Unit>

  /**
   * Same BoxScope shape, but with the Throwable that imageFailureAvatarBody receives.
   */
  internal var imageFailureAvatar: Function4<BoxScope, Throwable, Composer, Int, Unit> =
      composableLambdaInstance(140394480, false, imageFailureAvatarBody)
          as Function4<BoxScope, Throwable, Composer, Int, Unit>

  /**
   * Zero-argument shape, like backButtonIcon and bookmarkButtonIcon.
   */
  internal var shareButtonIcon: Function2<Composer, Int, Unit> =
      composableLambdaInstance(818517115, false, shareButtonIconBody)
          as Function2<Composer, Int, Unit>

  internal var bookmarkButtonIcon: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1048187548, false, bookmarkButtonIconBody)
          as Function2<Composer, Int, Unit>
}
