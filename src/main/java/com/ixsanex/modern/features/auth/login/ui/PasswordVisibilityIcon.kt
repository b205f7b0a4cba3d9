/*
 * Shows the eye icon while the given visibility state is true and the eye-off icon otherwise.
 * Because the value is read during composition, changing that state swaps the image on the next
 * recomposition.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get

@Composable
internal fun PasswordVisibilityIcon(passwordVisibleState: MutableState<Boolean>) {
    Image(
        painter = if (passwordVisibleState.value) {
            SharedRes.images.ic_eye.get()
        } else {
            SharedRes.images.ic_eye_off.get()
        },
        contentDescription = "",
    )
}
