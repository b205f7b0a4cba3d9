/*
 * Wraps a date-of-birth MutableState as a (String) -> Unit that passes each value to
 * setDateOfBirth.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState

internal class DateOfBirthSetter(
    private val dateOfBirthState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) = setDateOfBirth(dateOfBirthState, it)
}
