/*
 * Each invocation returns a separate Compose MutableState<String> for the password, initially
 * empty.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PasswordStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
