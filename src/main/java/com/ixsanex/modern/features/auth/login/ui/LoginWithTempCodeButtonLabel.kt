/*
 * Supplies the label of the button that starts logging in with a temporary code instead of a
 * password.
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
 * Stateless object; the text is resolved with stringResource on every composition, so it always
 * reflects the current string resources.
 */
internal object LoginWithTempCodeButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        // Temporary-code login label in title16 white. The RowScope receiver only lets it fill a
        // Row-scoped slot.
        Text(
                stringResource(SharedRes.strings.login_with_temp_code),
                style = AppTypography().title16,
                color = AppColors().white
            )
    }
}
