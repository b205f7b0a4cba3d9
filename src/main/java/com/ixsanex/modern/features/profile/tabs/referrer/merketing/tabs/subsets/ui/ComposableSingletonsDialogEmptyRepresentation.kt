/*
 * Keeps two composable lambdas for a dialog as shared instances: a save-button label and a slot
 * filler that draws nothing.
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

internal object ComposableSingletonsDialogEmptyRepresentationKt {

    /**
     * The RowScope receiver fits a button's content slot, and the 15 dp start and end padding
     * widens the label beyond its text.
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
     * Emits nothing, for slots that need content.
     */
    internal val emptyContent: @Composable () -> Unit = {
    }
}
