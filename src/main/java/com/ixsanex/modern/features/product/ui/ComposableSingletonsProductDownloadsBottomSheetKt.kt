package com.ixsanex.modern.features.product.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.Unit
import kotlin.jvm.functions.Function2

// Composable lambdas of ProductDownloadsBottomSheet.kt, created once and shared.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ProductDownloadsBottomSheetKt` {
  /**
   * Key -378147548 ties this untracked instance to the trace key inside its body object.
   */
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-378147548, false, ComposableSingletonsProductDownloadsBottomSheetKt1)
          as Function2<Composer, Int, Unit>
}
