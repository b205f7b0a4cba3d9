/*
 * Reads and writes a Compose boolean state; a write makes the composables that read it recompose.
 */
package com.ixsanex.modern.features.auth.signup.ui

import androidx.compose.runtime.MutableState

/**
 * Accessors of the password-visibility flag used by the PasswordToggle* leftovers.
 */
internal fun isPasswordVisible(state: MutableState<Boolean>): Boolean = state.value

internal fun setPasswordVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
