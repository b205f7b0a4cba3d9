package com.ixsanex.modern.features.product.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.Unit
import kotlin.jvm.functions.Function2

// Composable lambdas of ProductDownloadsBottomSheet.kt, created once and shared. Named after
// its file, so it does not clash with the class the compiler generates under the dollar name.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsProductDownloadsBottomSheetKt {
  /**
   * Key -378147548 ties this untracked instance to the trace key inside its body object.
   */
  internal var dragHandle: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-378147548, false, DragHandleBody)
          as Function2<Composer, Int, Unit>
}
