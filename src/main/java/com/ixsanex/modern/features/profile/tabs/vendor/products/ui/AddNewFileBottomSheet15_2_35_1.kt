/*
 * Parameterless callback with no branch: every call hands the captured expandedStuckStatus state
 * and true to invoke$lambda$60$lambda$49, so repeated calls pass the same value.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

internal class `AddNewFileBottomSheetKt$AddNewFileBottomSheet$15$2$35$1`(val `$expandedStuckStatus$delegate`: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    `_AddNewFileBottomSheet$15`.`invoke$lambda$60$lambda$49`(`$expandedStuckStatus$delegate`, true)
  }
}
