package com.ixsanex.modern.features.auth.signup.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call builds a new holder starting at false, never a shared one.
 */
private object ShowErrorStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
