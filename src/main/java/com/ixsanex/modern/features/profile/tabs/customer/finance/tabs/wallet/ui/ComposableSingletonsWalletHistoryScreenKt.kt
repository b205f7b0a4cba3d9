/*
 * Keeps one composable lambda for a RowScope content slot, such as a button's. It draws the
 * localized increase_holding string as white text in the title16 style, with 15 dp of padding on
 * each side.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.wallet.ui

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

object ComposableSingletonsWalletHistoryScreenKt {
  // Button content showing the "increase holding" label
  internal val walletIncreaseHoldingLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(SharedRes.strings.increase_holding),
      modifier = Modifier.padding(start = 15.dp, end = 15.dp),
      color = AppColors().white,
      style = AppTypography().title16
    )
  }
}
