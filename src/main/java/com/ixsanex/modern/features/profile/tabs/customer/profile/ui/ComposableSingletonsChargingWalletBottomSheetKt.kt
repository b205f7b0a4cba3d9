package com.ixsanex.modern.features.profile.tabs.customer.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * Holds one shared instance of each composable lambda, so every caller gets the same object.
 * chargingWalletButtonLabel takes a RowScope receiver, so it can only run inside a Row-scoped slot. The members are
 * vars and can be reassigned.
 */
@Suppress("unused")
internal object ComposableSingletonsChargingWalletBottomSheetKt {
    // Drag handle shown at the top of the charging wallet bottom sheet
    @OptIn(ExperimentalMaterial3Api::class)
    internal var chargingWalletDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(width = 82.dp, height = 9.dp, color = AppColors().moreButtonsD3D3D3)
    }

    // Label of the charging wallet button
    internal var chargingWalletButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.charging_wallet), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().title16)
    }
}
