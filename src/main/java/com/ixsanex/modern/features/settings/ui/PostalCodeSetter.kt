/*
 * Wraps one MutableState as a (String) -> Unit that passes each incoming value to setPostalCode.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState

internal class PostalCodeSetter(
    private val postalCodeState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) = setPostalCode(postalCodeState, it)
}
