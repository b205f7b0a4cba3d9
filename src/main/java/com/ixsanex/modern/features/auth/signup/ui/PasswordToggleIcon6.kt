package com.ixsanex.modern.features.auth.signup.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

@Composable
private fun PasswordToggleIcon6(passwordVisibleState: MutableState<Boolean>) {
    // Picks ic_eye while the flag reads visible and ic_eye_off otherwise, so the icon follows the
    // current state.
    val iconRes = if (isPasswordVisible(passwordVisibleState)) {
        SharedRes.images.ic_eye
    } else {
        SharedRes.images.ic_eye_off
    }
    Image(
        painter = iconRes.get(),
        contentDescription = ""
    )
}
