package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

import kotlin.Unit
import kotlin.jvm.functions.Function3

internal object ComposableSingletonsProductDownloadsItemKt3 : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    itemScope: LazyItemScope,
    composer: Composer,
    changed: Int
  ) {
    // The mask differs from the parameterless lambdas because the LazyItemScope receiver has its
    // own bit slot in changed. The body is skipped only when the result is 0b00010000 and the
    // composer can skip.
    if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -1976556268,
            changed,
            -1,
            "com.ixsanex.modern.features.product.ui.ComposableSingletons${'$'}ProductDownloadsItemKt.lambda-3.<anonymous> (ProductDownloadsItem.kt:184)"
        )
      }
      // The heading is full width and centred, with 18 dp of padding below it. Its style is
      // title18 forced to bold, and its text is the shared my_downloads string.
      Text(
          text = stringResource(SharedRes.strings.my_downloads),
          modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp),
          textAlign = TextAlign.Center,
          color = AppColors().black201F20,
          style =
              AppTypography().title18.copy(fontWeight = FontWeight.Bold),
        )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
    else {
      // Keeps the heading composed last time in place.
      composer.skipToGroupEnd()
    }
  }
}
