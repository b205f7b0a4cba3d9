/*
 * Suspends for 3000 ms, then clears the fill-all-fields flag; if the calling coroutine is
 * cancelled during the delay, the flag stays true.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun hideFillAllFieldsMessageAfterDelay(showMessageFillAllTheFieldsState: MutableState<Boolean>) {
    delay(3000)
    setShowMessageFillAllTheFields(showMessageFillAllTheFieldsState, false)
}
