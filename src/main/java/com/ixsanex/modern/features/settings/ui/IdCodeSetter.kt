/*
 * Wraps one MutableState as a (String) -> Unit that passes each value to setIdCode.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState

internal class IdCodeSetter(
    private val idCodeState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) = setIdCode(idCodeState, it)
}
