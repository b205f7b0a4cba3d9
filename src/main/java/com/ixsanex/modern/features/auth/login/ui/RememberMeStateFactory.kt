/*
 * Each invocation returns a separate Compose MutableState<Boolean>, starting false, so the option
 * begins unchecked.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object RememberMeStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
