package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Hides the "fill all the fields" message after three seconds.
private class HideFillFieldsMessage(
    private val showMessageFillAllTheFields: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is in milliseconds; if the scope is cancelled first, the message stays shown.
        delay(3000L)
        showMessageFillAllTheFields.value = false
    }
}
