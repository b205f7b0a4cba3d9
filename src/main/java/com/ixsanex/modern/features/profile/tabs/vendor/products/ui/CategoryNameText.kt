/*
 * Composable function object that emits one Text with the held category's name, for places that
 * expect a (Composer, Int) lambda. invoke skips through skipToGroupEnd when the change flags allow
 * it and the composer is skipping.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel

/**
 * Composable content showing the category name as item text.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class CategoryNameText(
  private val s: CategoriesModel.Data,
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // With changed = 2, (2 and 11) xor 2 = 0, so skipping is allowed unless the composer refuses
    // it.
    if (changed and 0b1011 xor 0b0010 != 0 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-553574963, changed, -1,
            "com.ixsanex.modern.features.profile.tabs.vendor.products.ui.AddNewFileBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddNewFileBottomSheet.kt:828)")
      }
      // s is fixed when the object is built, so showing a different category needs a new instance.
      composer.runComposable { Text(text = s.name) }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Reuses the previously emitted text.
      composer.skipToGroupEnd()
    }
  }
}
