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

// Drag handle of the products bottom sheet, tinted with the app accent color
@OptIn(ExperimentalMaterial3Api::class)
internal val productsSheetDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor
    )
}

// Label of the "products" button
internal val productsButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.products),
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        color = AppColors().white,
        style = AppTypography().body14
    )
}

// Label of the "files" button
internal val filesButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.files),
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        color = AppColors().white,
        style = AppTypography().body14
    )
}

// Label of the "courses" button
internal val coursesButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(SharedRes.strings.courses),
        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
        color = AppColors().white,
        style = AppTypography().body14
    )
}
