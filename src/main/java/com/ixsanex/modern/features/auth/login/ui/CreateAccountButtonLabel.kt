/*
 * Supplies the create-account button's text as a stateless object whose invoke draws it inside a
 * Row-scoped slot.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.compose.stringResource
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * Holds no state; its single member only draws the label, so one shared object serves every place
 * that shows it.
 */
internal object CreateAccountButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        // Create-account label in title16 white, matching the send-code and temporary-code labels
        // shown on this screen.
        Text(
                stringResource(SharedRes.strings.create_account),
                style = AppTypography().title16,
                color = AppColors().white
            )
    }
}
