/*
 * Suspends for 3000 ms, then calls setShowMessageFillAllTheFields with false; cancelling the
 * calling coroutine during the delay skips that call.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun hideFillFieldsMessageAfterDelay(showMessageFillAllTheFieldsDelegate: MutableState<Boolean>) {
    delay(3000)
    setShowMessageFillAllTheFields(showMessageFillAllTheFieldsDelegate, false)
}
