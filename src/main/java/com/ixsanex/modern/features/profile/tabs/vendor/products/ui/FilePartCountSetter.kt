package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState

/**
 * Optional text sent as partCount on submit without parsing. Empty is allowed.
 */
internal class FilePartCountSetter(
    private val filePartCount: MutableState<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        filePartCount.value = it
    }
}
