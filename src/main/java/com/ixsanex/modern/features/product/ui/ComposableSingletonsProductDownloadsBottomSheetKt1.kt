package com.ixsanex.modern.features.product.ui

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.themes.AppColors

import kotlin.Unit
import kotlin.jvm.functions.Function2

/**
 * Draws the bottom sheet drag handle at 82 by 9 dp.
 */
internal object ComposableSingletonsProductDownloadsBottomSheetKt1 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The body is skipped only when changed masks to 0b0010 and the composer allows skipping.
    // Otherwise the handle is drawn again.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -378147548,
            changed,
            -1,
            "com.ixsanex.modern.features.product.ui.ComposableSingletons${'$'}ProductDownloadsBottomSheetKt.lambda-1.<anonymous> (ProductDownloadsBottomSheet.kt:28)"
        )
      }
      // A new AppColors instance is created on each run of this body, only to read
      // moreButtonsD3D3D3.
      BottomSheetDefaults.DragHandle(
          color = AppColors().moreButtonsD3D3D3,
          width = 82.dp,
          height = 9.dp
        )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else {
      composer.skipToGroupEnd()
    }
  }
}
