/*
 * Text-field change handler that copies the typed label into the form's holder.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

/**
 * The field reads its value from this same holder, so each write appears in the field straight
 * away.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class UpdateTypedLabel(
  private val productLabel: MutableState<String>,
) : Function1<String, Unit> {
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override operator fun invoke(it: String) {
    // Stores each edit exactly as typed, with no trimming or validation.
    productLabel.value = it
  }
}
