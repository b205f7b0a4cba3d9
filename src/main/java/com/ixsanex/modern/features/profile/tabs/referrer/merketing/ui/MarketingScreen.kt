/*
 * Draws the marketing section: a row of three tab headers, a divider, and below them the screen
 * for whichever tab is active in the component's navigation stack. The highlighted header comes
 * from a local index that starts from the value kept in marketingSharedViewModel, so coming back
 * here highlights the last tab chosen. A header click updates that index, stores it back in the
 * shared view model, and then asks the component to open the matching tab. The Children block
 * watches component.tabs and swaps in the matching child screen.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.plus
import com.arkivanov.decompose.extensions.compose.stack.animation.scale
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.MarketingComponent
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui.LinksScreen
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.referrals.ui.ReferralsScreen
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui.SubsetsScreen
import com.ixsanex.modern.themes.AppColors
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun MarketingScreen(component: MarketingComponent) {
    // remember keeps this state across recompositions, but it reads the shared view model only on
    // first composition. A later change to that stored value made elsewhere is not seen until this
    // screen is composed again.
    val selectedTabIndex =
        remember { mutableStateOf(component.marketingSharedViewModel.lastSelectedMarketingTabIndex) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors().grayFBFBFB),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // The index mapping is 0 for links, 1 for referrals and 2 for subsets. Each header
            // uses its number three times: to set the index, to store it, and in isSelected.
            // Renumbering a tab means changing all three places together.
            MarketingTabItem(
                title = stringResource(SharedRes.strings.marketing_links),
                onTabClicked = {
                    selectedTabIndex.value = 0
                    component.marketingSharedViewModel.lastSelectedMarketingTab(selectedTabIndex.value)
                    component.openLinksTab()
                },
                isSelected = selectedTabIndex.value == 0
            )
            MarketingTabItem(
                title = stringResource(SharedRes.strings.referrals),
                onTabClicked = {
                    selectedTabIndex.value = 1
                    component.marketingSharedViewModel.lastSelectedMarketingTab(selectedTabIndex.value)
                    component.openReferralsTab()
                },
                isSelected = selectedTabIndex.value == 1
            )
            MarketingTabItem(
                title = stringResource(SharedRes.strings.subset_list),
                onTabClicked = {
                    selectedTabIndex.value = 2
                    component.marketingSharedViewModel.lastSelectedMarketingTab(selectedTabIndex.value)
                    component.openSubsetsTab()
                },
                isSelected = selectedTabIndex.value == 2
            )
        }
        // A 2 dp full-width line separates the headers from the tab content underneath.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors().moreButtonsD3D3D3,
            thickness = 2.dp
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The content shown follows the component's stack, not selectedTabIndex. Tab changes
            // play a fade and a scale together, combined with the + operator.
            Children(
                stack = component.tabs,
                modifier = Modifier,
                animation = stackAnimation(fade() + scale()),
            ) {
                // Each stack entry carries its own child component, which is handed directly to
                // the screen built for that tab.
                when (val tab = it.instance) {
                    is MarketingComponent.MarketingTabs.Links -> {
                        LinksScreen(component = tab.component)
                    }

                    is MarketingComponent.MarketingTabs.Referrals -> {
                        ReferralsScreen(component = tab.component)
                    }

                    is MarketingComponent.MarketingTabs.Subsets -> {
                        SubsetsScreen(component = tab.component)
                    }
                }
            }
        }
    }

}
