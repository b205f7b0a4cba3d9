/*
 * Suspend block that ignores the scope it gets, waits 3000 ms, then passes false with the captured
 * state to AddNewFileBottomSheet$lambda$23; if the scope is cancelled during the wait, that call
 * is skipped.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Hides the "fill all the fields" message after three seconds.
internal class `AddNewFileBottomSheetKt$AddNewFileBottomSheet$15$2$39$1`(
  val `$showMessageFillAllTheFields$delegate`: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    delay(3000L)
    AddNewFileBottomSheetKt.`AddNewFileBottomSheet$lambda$23`(`$showMessageFillAllTheFields$delegate`, false)
  }
}
