package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * Same 82 by 9 dp handle and accent tint as the course and file sheets.
 */
@Composable
internal fun addNewDiscountCodeBottomSheetLambda1() {
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor
    )
}

/**
 * These label composables take no receiver scope, so they can be placed in any layout.
 */
@Composable
internal fun addNewDiscountCodeBottomSheetLambda2() {
    Text(
        text = stringResource(SharedRes.strings.discount_code),
        style = AppTypography().body14
    )
}

@Composable
internal fun addNewDiscountCodeBottomSheetLambda3() {
    Text(
        text = stringResource(SharedRes.strings.discount_percentage),
        style = AppTypography().body14
    )
}

@Composable
internal fun addNewDiscountCodeBottomSheetLambda4() {
    Text(
        text = stringResource(SharedRes.strings.active_until),
        style = AppTypography().body14
    )
}

@Composable
internal fun RowScope.addNewDiscountCodeBottomSheetLambda5() {
    // The 15 dp on each side matches the button labels in the course sheet.
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.register_discount_code),
        style = AppTypography().title16,
        color = AppColors().white
    )
}
