/*
 * No-argument action that opens a dropdown by setting its shared expanded state. Closing is done
 * by the menu items.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

@Suppress("FunctionName", "NAME_SHADOWING")
internal class ExpandMenuAction(
  private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override operator fun invoke() {
    // Only ever opens the menu; calling it again leaves it open.
    expanded.value = true
  }
}
