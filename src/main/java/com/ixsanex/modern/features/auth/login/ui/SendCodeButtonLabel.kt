/*
 * Supplies the label of the button that requests a temporary login code.
 */
package com.ixsanex.modern.features.auth.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.compose.stringResource
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

internal object SendCodeButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        // Uses the title16 white style shared by the secondary login labels, while headline20 is
        // kept for the labels that confirm the login.
        Text(
                stringResource(SharedRes.strings.send_code),
                style = AppTypography().title16,
                color = AppColors().white
            )
    }
}
