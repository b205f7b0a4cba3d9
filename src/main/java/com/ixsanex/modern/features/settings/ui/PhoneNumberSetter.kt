/*
 * Wraps one MutableState as a (String) -> Unit that passes each incoming value to setPhoneNumber.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState

internal class PhoneNumberSetter(
    private val phoneNumberState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) = setPhoneNumber(phoneNumberState, it)
}
