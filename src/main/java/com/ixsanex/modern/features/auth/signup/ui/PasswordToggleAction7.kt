package com.ixsanex.modern.features.auth.signup.ui

import androidx.compose.runtime.MutableState

/**
 * Click action that inverts the visibility flag held in the given state.
 */
private class PasswordToggleAction7(
    private val passwordVisibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Writes the negation of the current value, so two calls restore the original.
        setPasswordVisible(passwordVisibleState, !isPasswordVisible(passwordVisibleState))
    }
}
