/*
 * Keeps the save-button label and an empty title slot for the link dialog as single lambda
 * instances held by an object.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

internal object ComposableSingletonsDialogMyLinkKt {

    /**
     * Same label as the empty-representation dialog: localized save text, white, title16, padded
     * 15 dp on both sides inside a RowScope.
     */
    internal val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(SharedRes.strings.save),
            modifier = Modifier.padding(start = 15.dp, end = 15.dp),
            color = AppColors().white,
            style = AppTypography().title16
        )
    }

    /**
     * Draws nothing, so it fills a title slot with no text.
     */
    internal val emptyTitle: @Composable () -> Unit = {
    }
}
