/*
 * Holds the drag handle and two button labels for a lesson bottom sheet, each kept as a lambda in
 * a shared object. They match the product-file sheet's pieces in size, padding, colour and
 * typography.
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

object ComposableSingletonsAddNewLessonBottomSheetKt {
    /**
     * The opt-in covers the experimental DragHandle. The handle is 82 by 9 dp, and its accent
     * colour is taken from AppInfoManager when it composes.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal var lessonSheetDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(width = 82.dp, height = 9.dp, color = AppInfoManager.accentColor)
    }

    /**
     * This label reuses the upload_product_files string, so the lesson sheet shows the same upload
     * text as the product-file sheet.
     */
    internal var lessonUploadFilesLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.upload_product_files), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().title16)
    }

    /**
     * The RowScope receiver limits callers to a Row-based slot. The text is white, uses title16
     * and has 15 dp of padding on both sides.
     */
    internal var registerLessonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.register_lesson), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().title16)
    }
}
