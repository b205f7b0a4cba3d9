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
    // onNavigateToMainChild. Several screens share targets: ShoppingCard, Setting, Product and
    // PlansProducts are reached from more than one tab, so changing one of those configs affects
    // every screen that links to it. Profile's and PremiumPlans' "see all" open PlansProducts. Any
    // child type without a branch here falls to the else branch and shows nothing, so a new
    // BottomNavChild type gives an empty tab until a branch is added.
    when (val child = it.instance) {
        is BottomNavComponent.BottomNavChild.Home ->
            HomeScreen(
                component = child.component,
                onNavigateToProductDetails = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Product)
                },
                onNavigateToPostDetails = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Post)
                },
                onNavigateToSearchScreen = {
                    component.onNavigateToSearch(IxsaNexRootImpl.MainNavigationConfig.Search)
                },
                onNavigateToShoppingCard = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.ShoppingCard)
                },
                onNavigateToSeeAllProducts = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.CategoriesItem)
                },
                onNavigateToSetting = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Setting)
                },
            )

        is BottomNavComponent.BottomNavChild.Categorize ->
            CategorizeScreen(
                component = child.component,
                onNavigateToSearchScreen = {
                    component.onNavigateToSearch(IxsaNexRootImpl.MainNavigationConfig.Search)
                },
                onNavigateToCategoriesChild = {
                    component.onNavigateToMainChild(
                        IxsaNexRootImpl.MainNavigationConfig.SubCategories,
                    )
                },
                onNavigateToCategoriesItem = {
                    component.onNavigateToMainChild(
                        IxsaNexRootImpl.MainNavigationConfig.CategoriesItem,
                    )
                },
                onNavigateToShoppingCard = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.ShoppingCard)
                },
                onNavigateToSetting = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Setting)
                },
            )

        is BottomNavComponent.BottomNavChild.Profile ->
            ProfileScreen(
                component = child.component,
                onNavigateToProductDetails = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Product)
                },
                onNavigateToLogin = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Login)
                },
                onNavigateToEditeProfile = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.EditeProfile)
                },
                onNavigateToShoppingCard = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.ShoppingCard)
                },
                onNavigateToSetting = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Setting)
                },
                onNavigateToNotifications = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Notifications)
                },
                onNavigateToSeeAllProducts = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.PlansProducts)
                },
            )

        is BottomNavComponent.BottomNavChild.PremiumPlans ->
            PremiumPlansScreen(
                component = child.component,
                onNavigateToShoppingCard = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.ShoppingCard)
                },
                onNavigateToSeeAllProducts = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.PlansProducts)
                },
                onNavigateToSetting = {
                    component.onNavigateToMainChild(IxsaNexRootImpl.MainNavigationConfig.Setting)
                },
            )

        else -> Unit
    }
}
