/*
 * Each invocation inverts the shared visibility flag; for example, false becomes true, and a
 * second call restores false.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(
    private val passwordVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordVisibleState.value = !passwordVisibleState.value
    }
}
