/*
 * Wraps one MutableState as a (String) -> Unit that passes each value to setLastName.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState

internal class LastNameSetter(
    private val lastNameState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) = setLastName(lastNameState, it)
}
