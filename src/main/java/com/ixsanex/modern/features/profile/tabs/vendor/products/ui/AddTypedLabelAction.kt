/*
 * Keyboard action that commits the typed label to the label list and then empties the input field.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Written as a Function1 over KeyboardActionScope so it can stand in for a keyboard-action lambda.
 * The scope argument is never read.
 */
@Suppress("FunctionName", "NAME_SHADOWING")
internal class AddTypedLabelAction(
  private val listOfProductLabels: MutableState<SnapshotStateList<String>>,
  private val productLabel: MutableState<String>,
) : Function1<KeyboardActionScope, Unit> {
  @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
  override operator fun invoke(it: KeyboardActionScope) {
    // Appends before clearing; reversing the order would append an empty string. Empty and
    // repeated labels are still appended.
    listOfProductLabels.value
        .add(productLabel.value)
    productLabel.value = ""
  }
}
