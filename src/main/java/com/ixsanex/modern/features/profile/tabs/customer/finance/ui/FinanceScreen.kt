/*
 * Shows the customer finance area as a strip of tab buttons above the content of whichever tab is
 * active. Each tab click updates a local highlight index, stores that index in
 * financeSharedViewModel and asks FinanceComponent to open the matching tab. The component's tabs
 * stack then decides what Children draws below the divider. Which buttons appear depends on the
 * profile role read from profileSharedViewModel, and FinanceTabContent maps each FinanceTabs
 * instance to its history screen.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.plus
import com.arkivanov.decompose.extensions.compose.stack.animation.scale
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.tabs.customer.finance.FinanceComponent
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.courses.ui.CourseSalesHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.deficit.ui.DeficitHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.marketing.ui.MarketingHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.purchase.ui.PurchaseHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.sales.ui.SalesHistoryScreen
import com.ixsanex.modern.features.profile.tabs.customer.finance.tabs.wallet.ui.WalletHistoryScreen
import com.ixsanex.modern.themes.AppColors

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun FinanceScreen(component: FinanceComponent) {

    // Seeded once from the view model's saved index, so coming back to this screen highlights the
    // tab last picked. Because remember has no key, a later change to the saved value is not
    // picked up while this composition lives. The indices are fixed codes, not row positions:
    // purchases 0, wallet 1, sales 2, courses 3, deficit 4, marketing 5.
    var selectedTabIndex by remember {
        mutableStateOf(component.financeSharedViewModel.getLastSelectedFinanceTabIndex())
    }

    // Taken from the current profile data when composing, and it decides whether the four extra
    // tab items are emitted at all.
    val role = component.profileSharedViewModel.getProfileInfo().value.data.role

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                AppColors(false).grayFBFBFB
            )
    ) {
        // Other roles get two items, purchases and wallet. Vendors and referrers get six, in the
        // row order purchases, sales, marketing, courses, deficit, wallet.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            item {
                // Every tab repeats the same three steps in this order: set the highlight, save
                // the index so it outlives this screen, then switch the component's stack. The
                // last argument marks the item selected when the index equals this tab's code.
                FinanceTabItem(
                    stringResource(SharedRes.strings.purchases),
                    {
                        selectedTabIndex = 0
                        component.financeSharedViewModel.lastSelectedFinanceTab(
                            selectedTabIndex
                        )
                        component.openPurchaseTab()
                    },
                    selectedTabIndex == 0
                )

                }

            // Vendors and referrers also see the sales, marketing, courses and deficit tabs
            if (role == ProfileModel.Role.VENDOR || role == ProfileModel.Role.REFERRER) {
                item {
                    FinanceTabItem(
                        stringResource(SharedRes.strings.sales_transactions),
                        {
                            // Sales sits second in the row but uses code 2, so the codes must not
                            // be read as row positions when adding or moving tabs.
                            selectedTabIndex = 2
                            component.financeSharedViewModel.lastSelectedFinanceTab(
                                selectedTabIndex
                            )
                            component.openSalesTab()
                        },
                        selectedTabIndex == 2
                    )

                }

                item {
                    FinanceTabItem(
                        stringResource(SharedRes.strings.marketing_transactions),
                        {
                            // Marketing is drawn third yet keeps code 5, the highest code in use.
                            selectedTabIndex = 5
                            component.financeSharedViewModel.lastSelectedFinanceTab(
                                selectedTabIndex
                            )
                            component.openMarketingTab()
                        },
                        selectedTabIndex == 5
                    )

                }
                item {
                    FinanceTabItem(
                        stringResource(SharedRes.strings.courses_sale_transacc),
                        {
                            // Courses uses code 3 although it is the fourth item in the row.
                            selectedTabIndex = 3
                            component.financeSharedViewModel.lastSelectedFinanceTab(
                                selectedTabIndex
                            )
                            component.openCoursesTab()

                        },
                        selectedTabIndex == 3
                    )
                }
                item {
                    FinanceTabItem(
                        stringResource(SharedRes.strings.deficit_transactions),
                        {
                            selectedTabIndex = 4
                            component.financeSharedViewModel.lastSelectedFinanceTab(
                                selectedTabIndex
                            )
                            component.openDeficitTab()
                        },
                        selectedTabIndex == 4
                    )
                }
            }

            item {
                // Wallet is emitted for every role and is always the last item, with code 1.
                FinanceTabItem(
                    stringResource(SharedRes.strings.wallet_charging),
                    {
                        selectedTabIndex = 1
                        component.financeSharedViewModel.lastSelectedFinanceTab(
                            selectedTabIndex
                        )
                        component.openWalletTab()
                    },
                    selectedTabIndex == 1
                )
            }
        }

        // A 2 dp separator between the tab strip and the active tab's content.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = (AppColors(false).moreButtonsD3D3D3),
            thickness = 2.dp
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
        ) {
            // The content comes from component.tabs, not from selectedTabIndex. The highlight and
            // the shown screen stay in step only through the open calls made in the click
            // handlers. A change of active child fades and scales in.
            Children(
                stack = component.tabs,
                animation = stackAnimation(fade() + scale())
            ) {
                FinanceTabContent(it.instance)
            }
        }

    }
}

/**
 * Draws the screen of the active finance tab with that tab's own component.
 */
@Composable
fun FinanceTabContent(instance: FinanceComponent.FinanceTabs) {
    // Each FinanceTabs case carries its own component, which is passed straight to the matching
    // screen. A new tab type needs a branch here as well as a button in the row above.
    when (instance) {
        is FinanceComponent.FinanceTabs.Purchase -> PurchaseHistoryScreen(instance.component)
        is FinanceComponent.FinanceTabs.Wallet -> WalletHistoryScreen(instance.component)
        is FinanceComponent.FinanceTabs.Courses -> CourseSalesHistoryScreen(instance.component)
        is FinanceComponent.FinanceTabs.Deficit -> DeficitHistoryScreen(instance.component)
        is FinanceComponent.FinanceTabs.Marketing -> MarketingHistoryScreen(instance.component)
        is FinanceComponent.FinanceTabs.Sales -> SalesHistoryScreen(instance.component)
    }
}
