/*
 * Holds the drag handle and a single send-for-review label for a product bottom sheet, each stored
 * as a lambda in a shared object. Their sizes and styles match the file and lesson sheets.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

object `ComposableSingletons$AddNewProductBottomSheetKt` {
    /**
     * The opt-in is required for the experimental DragHandle. The handle uses the same 82 by 9 dp
     * size and the accent colour from AppInfoManager as the other sheets.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal var productSheetDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(width = 82.dp, height = 9.dp, color = AppInfoManager.accentColor)
    }

    /**
     * Must be called inside a RowScope, such as a button's content. The localized send_for_review
     * text is resolved on each composition.
     */
    internal var sendForReviewLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.send_for_review), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().title16)
    }
}
