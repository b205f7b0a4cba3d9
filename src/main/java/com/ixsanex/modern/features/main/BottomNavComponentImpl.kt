/*
 * Hosts four bottom-navigation tabs in a Decompose child stack, building each tab's component from
 * a serializable config and switching tabs by moving that config to the top. Requests for screens
 * outside the tabs go to the parent through a callback. Two view models live in the instance
 * keeper and survive configuration changes.
 */
package com.ixsanex.modern.features.main

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.categorize.groups.CategorizeComponentImpl
import com.ixsanex.modern.features.home.HomeComponentImpl
import com.ixsanex.modern.features.main.viewmodel.BottomNavViewModel
import com.ixsanex.modern.features.plans.PremiumPlansComponentImpl
import com.ixsanex.modern.features.profile.ui.profile.ProfileComponentImpl
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.root.IxsaNexRootImpl
import kotlinx.serialization.Serializable

class BottomNavComponentImpl(
    componentContext: ComponentContext,
    private val onNavigateToMainChildRequested: (IxsaNexRootImpl.MainNavigationConfig) -> Unit,
) : BottomNavComponent, ComponentContext by componentContext {

    private val navigation = StackNavigation<BottomNavConfig>()

    /**
     * The serializer lets the stack be saved and restored under PAGE_KEY_BOTTOM_NAV. Home is the
     * first entry, and with back handling on, opening Profile from Home and pressing back returns
     * to Home.
     */
    private val _pages = childStack(
        source = navigation,
        serializer = BottomNavConfig.serializer(),
        initialConfiguration = BottomNavConfig.Home,
        key = PAGE_KEY_BOTTOM_NAV,
        handleBackButton = true,
        childFactory = ::createChildPageFactor,
    )

    override val pages: Value<ChildStack<*, BottomNavComponent.BottomNavChild>>
        get() = _pages

    /**
     * getOrCreate returns the stored instance on later reads, so this getter creates only one view
     * model per instance keeper.
     */
    override val bottomNavViewModel: BottomNavViewModel
        get() = instanceKeeper.getOrCreate { BottomNavViewModel() }

    override val profileViewModel: ProfileViewModel
        get() = instanceKeeper.getOrCreate { ProfileViewModel() }

    /**
     * This method and onNavigateToSearch both pass the config unchanged to the parent instead of
     * changing this stack.
     */
    override fun onNavigateToMainChild(child: IxsaNexRootImpl.MainNavigationConfig) {
        onNavigateToMainChildRequested.invoke(child)
    }

    override fun onNavigateToSearch(child: IxsaNexRootImpl.MainNavigationConfig) {
        onNavigateToMainChildRequested.invoke(child)
    }

    /**
     * bringToFront moves an existing Home entry to the top rather than adding a duplicate, so each
     * tab appears at most once.
     */
    override fun openHome() {
        navigation.bringToFront(BottomNavConfig.Home)
    }

    override fun openCategorize() {
        navigation.bringToFront(BottomNavConfig.Categorize)
    }

    override fun openPremiumPlans() {
        navigation.bringToFront(BottomNavConfig.PremiumPlans)
    }

    override fun openProfile() {
        navigation.bringToFront(BottomNavConfig.Profile)
    }

    /**
     * Data objects give each tab config one instance with stable equality, which tab matching and
     * restoration rely on.
     */
    @Serializable
    sealed class BottomNavConfig {
        @Serializable
        data object Home : BottomNavConfig()

        @Serializable
        data object Categorize : BottomNavConfig()

        @Serializable
        data object PremiumPlans : BottomNavConfig()

        @Serializable
        data object Profile : BottomNavConfig()
    }

    /**
     * childStack calls this whenever a config needs a component, passing a context tied to that
     * stack entry's lifecycle.
     */
    private fun createChildPageFactor(
        config: BottomNavConfig,
        componentContext: ComponentContext,
    ): BottomNavComponent.BottomNavChild = when (config) {
        BottomNavConfig.Categorize -> BottomNavComponent.BottomNavChild.Categorize(
            CategorizeComponentImpl(componentContext),
        )

        BottomNavConfig.Home -> BottomNavComponent.BottomNavChild.Home(
            HomeComponentImpl(componentContext),
        )

        BottomNavConfig.PremiumPlans -> BottomNavComponent.BottomNavChild.PremiumPlans(
            PremiumPlansComponentImpl(componentContext),
        )

        BottomNavConfig.Profile -> BottomNavComponent.BottomNavChild.Profile(
            ProfileComponentImpl(componentContext),
        )
    }
}
