/*
 * Opens or closes a dropdown by flipping its shared open flag.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

/**
 * Reads the current flag on each call, so it works from whatever state the menu was left in.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class ToggleMenuAction(
  private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override operator fun invoke() {
    // Toggles, so a second call closes what the first opened.
    expanded.value = !expanded.value
  }
}
