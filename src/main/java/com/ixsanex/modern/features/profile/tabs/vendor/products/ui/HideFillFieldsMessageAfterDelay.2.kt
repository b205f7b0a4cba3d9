package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Hides the fill-all-fields message after three seconds; if cancelled during the delay, the
 * message stays shown.
 */
private suspend fun hideFillFieldsMessageAfterDelay(
    showMessageFillAllTheFields: MutableState<Boolean>,
) {
    delay(FILL_ALL_FIELDS_DELAY_MILLIS)
    setShowMessageFillAllTheFields(showMessageFillAllTheFields, false)
}

private const val FILL_ALL_FIELDS_DELAY_MILLIS = 3_000L
