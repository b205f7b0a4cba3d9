/*
 * Turns the finance screen's active child into the screen for its tab. The lambda receives a
 * created child, reads its instance as a FinanceTabs value and passes that variant's component to
 * the matching history screen. A new tab type needs its own branch here, or it renders as an empty
 * area.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.ui

import androidx.compose.runtime.Composable

import com.arkivanov.decompose.Child
import com.ixsanex.modern.features.profile.tabs.customer.finance.FinanceComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.courses.ui.CourseSalesHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.deficit.ui.DeficitHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.marketing.ui.MarketingHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.ui.PurchaseHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.sales.ui.SalesHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.wallet.ui.WalletHistoryScreen

object ComposableSingletonsFinanceScreenKt {
  // Renders the screen belonging to the active finance tab
  internal val activeFinanceTabScreen: @Composable (Child.Created<*, FinanceComponent.FinanceTabs>) -> Unit = { it ->
    when (val financeTabs0 = it.instance) {
      is FinanceComponent.FinanceTabs.Purchase -> PurchaseHistoryScreen(financeTabs0.component)
      is FinanceComponent.FinanceTabs.Wallet -> WalletHistoryScreen(financeTabs0.component)
      is FinanceComponent.FinanceTabs.Courses -> CourseSalesHistoryScreen(financeTabs0.component)
      is FinanceComponent.FinanceTabs.Deficit -> DeficitHistoryScreen(financeTabs0.component)
      is FinanceComponent.FinanceTabs.Marketing -> MarketingHistoryScreen(financeTabs0.component)
      is FinanceComponent.FinanceTabs.Sales -> SalesHistoryScreen(financeTabs0.component)
      else -> {}
    }
  }
}
