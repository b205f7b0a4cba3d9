package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors

// Drag handle of the discount code bottom sheet, tinted with the app accent color
@OptIn(ExperimentalMaterial3Api::class)
internal val discountCodeSheetDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor
    )
}

// Edit icon of a discount code row
internal val discountCodeEditIcon: @Composable () -> Unit = {
    Image(
        painter = get(SharedRes.images.ic_pen),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(AppColors().green1C9445)
    )
}

// Delete icon of a discount code row
internal val discountCodeDeleteIcon: @Composable () -> Unit = {
    Image(
        painter = get(SharedRes.images.ic_trash_Regular),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(AppColors().redDE284E)
    )
}
