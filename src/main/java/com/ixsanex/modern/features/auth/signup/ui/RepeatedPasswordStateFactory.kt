package com.ixsanex.modern.features.auth.signup.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call builds a new holder with an empty string, never a shared one.
 */
private object RepeatedPasswordStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
