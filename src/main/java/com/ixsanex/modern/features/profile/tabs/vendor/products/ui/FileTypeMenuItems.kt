/*
 * Supplies the file-type dropdown content as a composable function object. invoke receives the
 * column scope, composer and change flags, and either emits the items or skips to the end of the
 * group. A click writes three shared states in order: the index, then the text, then the closed
 * menu flag.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * Renders one full-width menu item per entry of listOfFileTypes. Choosing an item stores both its
 * position and its text, then closes the menu.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class FileTypeMenuItems(
  private val listOfFileTypes: List<String>,
  private val productType: MutableState<String>,
  private val selectedFileTypeIndex: MutableState<Int>,
  private val expandedFileType: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE", "UnnecessaryLambdaCreation")
  override operator fun invoke(
    scope: ColumnScope,
    composer: Composer,
    changed: Int,
  ) {
    // Skips the menu items when nothing has changed since the last composition.
    if (changed and 0b1010001 xor 0b0010000 != 0 || !composer.skipping) {
      // With changed = 16, (16 and 81) xor 16 = 0, so this body runs only when the composer is not
      // skipping. Any other value in the masked bits always runs it.
      if (isTraceInProgress()) {
        // Trace events are recorded only while a trace is active, and the start and end calls sit
        // under the same check.
        traceEventStart(-2065337191, changed, -1,
            "com.ixsanex.modern.features.profile.tabs.vendor.products.ui.AddNewFileBottomSheet.<anonymous>.<anonymous>.<anonymous> (AddNewFileBottomSheet.kt:773)")
      }
      // The stored index is the position in listOfFileTypes, so reordering that list changes what
      // a stored index points to. An empty list yields an empty menu.
      composer.runComposable {
        // If two entries in listOfFileTypes have the same text, they appear as separate items with
        // different indices but set the same productType value.
        listOfFileTypes.forEachIndexed { index, data ->
          DropdownMenuItem(
              text = {
                Text(text = data)
              },
              onClick = {
                selectedFileTypeIndex.value = index
                productType.value = data
                expandedFileType.value = false
              },
              modifier = Modifier.fillMaxWidth())
        }
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Keeps the items from the previous composition rather than rebuilding them.
      composer.skipToGroupEnd()
    }
  }
}
