/*
 * Each invocation creates a new, separate MutableState whose initial value is an empty string.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DateOfBirthStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
