package com.ixsanex.modern.features.profile.tabs.customer.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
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
 * Shared label lambdas, each taking a RowScope receiver. increaseHoldingButtonLabel reads AppInfoManager.accentColor
 * while it composes, so its colour comes from that value rather than a fixed theme colour.
 * upgradeButtonLabel uses 12 dp side padding instead of 15.
 */
@Suppress("unused")
internal object ComposableSingletonsProfileTabScreenKt {
    // Label of the increase holding button
    internal var increaseHoldingButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.increase_holding), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppInfoManager.accentColor, style = AppTypography().title16)
    }

    // Label of the upgrade button
    internal var upgradeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.upgrade), modifier = Modifier.padding(start = 12.dp, end = 12.dp), color = AppColors().white, style = AppTypography().title16)
    }
}
