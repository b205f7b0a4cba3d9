/*
 * Supplies the label of the button that completes a login with a temporary code.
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
 * It has an extension receiver of RowScope, so it is usable only inside Row content such as a
 * button body.
 */
internal object TempCodeLoginButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        // Login label in headline20 white. LoginButtonLabel renders the same text and style,
        // so change both together.
        Text(
                stringResource(SharedRes.strings.login),
                style = AppTypography().headline20,
                color = AppColors().white
            )
    }
}
