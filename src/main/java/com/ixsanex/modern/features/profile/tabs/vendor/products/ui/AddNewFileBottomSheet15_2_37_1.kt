/*
 * Parameterless callback that reads a Boolean from invoke$lambda$60$lambda$48 for the captured
 * state, negates it, and passes the result with that same state to invoke$lambda$60$lambda$49.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class `AddNewFileBottomSheetKt$AddNewFileBottomSheet$15$2$37$1`(val `$expandedStuckStatus$delegate`: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    val state = `$expandedStuckStatus$delegate`
    `_AddNewFileBottomSheet$15`.`invoke$lambda$60$lambda$49`(state,
        !`_AddNewFileBottomSheet$15`.`invoke$lambda$60$lambda$48`(state))
  }
}
