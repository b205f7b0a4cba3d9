package com.ixsanex.modern.features.main.ui

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.ixsanex.modern.features.categorize.groups.ui.CategorizeScreen
import com.ixsanex.modern.features.home.ui.HomeScreen
import com.ixsanex.modern.features.main.BottomNavComponent
import com.ixsanex.modern.features.plans.ui.PremiumPlansScreen
import com.ixsanex.modern.features.profile.ui.profile.ui.ProfileScreen
import com.ixsanex.modern.features.root.IxsaNexRootImpl

/**
 * Shows the screen for the active bottom-nav child and routes its navigation callbacks
 * to [component].
 */
@Composable
internal fun RootBottomNavChildContent(
    component: BottomNavComponent,
    it: Child.Created<*, BottomNavComponent.BottomNavChild>,
) {
    // Every navigation callback goes to the outer bottom-nav [component], not to the child's own
    // component, so a screen only reports intent and the parent chooses the destination. Search is
    // the one target sent through onNavigateToSearch; every other target goes through
    // onNavigateToMainChild. Several screens share targets: ShoppingCard, Setting, Notifications,
    // Post and CategoriesItem are reached from more than one tab, so changing one of those configs
    // affects every screen that links to it. Profile's and PremiumPlans' onNavigateToOrders both
    // open PlansProducts, and PremiumPlans' onNavigateNextPage opens Plans. Any child type without
    // a branch here falls to the else branch and shows nothing, so a new BottomNavChild type gives
    // an empty tab until a branch is added.
    when (val child = it.instance) {
        is BottomNavComponent.BottomNavChild.Home ->
            HomeScreen(
                component = child.component,
                onNavigateToProduct = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Product)
                },
                onNavigateToPost = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Post)
                },
                onNavigateToSearch = {
                    component.onNavigateToSearch(IxsaNexRootImpl.MainNavigationConfig.Search)
                },
                onNavigateToCard = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.ShoppingCard)
                },
                onNavigateToNotifications = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Notifications)
                },
                onNavigateToCategoryCatalog = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.CategoriesItem)
                },
            )

        is BottomNavComponent.BottomNavChild.Categorize ->
            CategorizeScreen(
                component = child.component,
                onNavigateToSearch = {
                    component.onNavigateToSearch(IxsaNexRootImpl.MainNavigationConfig.Search)
                },
                onNavigateToCategoryGrid = {
                    component.onNavigateToMainChild(
                        IxsaNexRootImpl.MainNavigationConfig.SubCategories,
                    )
                },
                onNavigateToCategoryCatalog = {
                    component.onNavigateToMainChild(
                        IxsaNexRootImpl.MainNavigationConfig.CategoriesItem,
                    )
                },
                onNavigateToCard = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.ShoppingCard)
                },
                onNavigateToAccountSetting = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Setting)
                },
            )

        is BottomNavComponent.BottomNavChild.Profile ->
            ProfileScreen(
                component = child.component,
                onNavigateToPosts = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Post)
                },
                onLogoutClick = { component.onLogoutClick() },
                onNavigateToMembershipForm = { component.onNavigateToMembershipForm() },
                onNavigateToCard = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.ShoppingCard)
                },
                onNavigateToAccountSetting = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Setting)
                },
                onNavigateToNotifications = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Notifications)
                },
                onNavigateToOrders = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.PlansProducts)
                },
            )

        is BottomNavComponent.BottomNavChild.PremiumPlans ->
            PremiumPlansScreen(
                component = child.component,
                onNavigateNextPage = { component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Plans) },
                onNavigateToCard = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.ShoppingCard)
                },
                onNavigateToOrders = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.PlansProducts)
                },
            )

        else -> Unit
    }
}
