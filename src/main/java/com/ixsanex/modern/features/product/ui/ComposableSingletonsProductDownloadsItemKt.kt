package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Composable lambdas of ProductDownloadsItem.kt, created once and shared. Named after
// its file, so it does not clash with the class the compiler generates under the dollar name.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsProductDownloadsItemKt {
  /**
   * Each key must match the trace key used in the body object it wraps.
   */
  internal var downloadIcon: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1876267194, false, DownloadIconBody)
          as Function2<Composer, Int, Unit>

  internal var copyIcon: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-754028047, false, CopyIconBody)
          as Function2<Composer, Int, Unit>

  /**
   * This lambda has a LazyItemScope receiver, so it is passed as the content of a lazy list item.
   */
  internal var myDownloadsHeading: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1976556268, false, myDownloadsHeadingBody)
          as Function3<LazyItemScope, Composer, Int, Unit>
}
