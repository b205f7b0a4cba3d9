/*
 * A suspending block taking a CoroutineScope that waits three seconds, then passes false for the
 * held message flag to setShowMessageFillAllTheFields.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class HideMessageAfterDelay(
    private val showMessageFillAllTheFields: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Hide the "fill all the fields" message after three seconds.
        delay(3000L)
        // This is reached only if the coroutine is not cancelled during the wait, because delay
        // throws on cancellation.
        setShowMessageFillAllTheFields(showMessageFillAllTheFields, false)
    }
}
