/*
 * Holds the prebuilt composable pieces for a bottom sheet: one drag handle and two text labels.
 * Each piece is a lambda stored in a shared object, so every caller reads the same instance. The
 * labels have a RowScope receiver and are meant for a Row-based slot such as a button's content.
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

object `ComposableSingletons$AddNewFileBottomSheetKt` {
    /**
     * The opt-in is needed because BottomSheetDefaults.DragHandle is experimental Material3 API.
     * The handle is 82 by 9 dp. Its colour is read from AppInfoManager each time the lambda
     * composes.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal var fileSheetDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(width = 82.dp, height = 9.dp, color = AppInfoManager.accentColor)
    }

    /**
     * The string is resolved through stringResource on every composition. It is drawn in white
     * with 15 dp of padding on each side.
     */
    internal var uploadProductFilesLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.upload_product_files), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().title16)
    }

    /**
     * Styled the same way as the upload label; only the string differs.
     */
    internal var registerProductLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.register_product), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().title16)
    }
}
