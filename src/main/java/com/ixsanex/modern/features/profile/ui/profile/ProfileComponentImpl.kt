/*
 * Hosts the profile screen's tab navigation with Decompose. A StackNavigation drives a child stack
 * whose configurations are the ProfileTabConfig objects, and createChildPageFactor turns each
 * configuration into a ProfileComponent.ProfileTab wrapping its own component. Each open method
 * brings one configuration to the front, so a tab already in the stack is moved to the top rather
 * than rebuilt. View models come from the instance keeper, so each is created once per component
 * and reused on every getter read; two of them are taken from SharedViewModelManager properties
 * instead of being constructed here.
 */
package com.ixsanex.modern.features.profile.ui.profile

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.profile.tabs.customer.courses.CoursesComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.finance.FinanceComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.orders.OrdersComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.plans.PlansComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.profile.ProfileTabComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.tickets.TicketsComponentImpl
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.MarketingComponentImpl
import com.ixsanex.modern.features.profile.tabs.vendor.articles.ArticlesComponentImpl
import com.ixsanex.modern.features.profile.tabs.vendor.feedbacks.FeedbacksComponentImpl
import com.ixsanex.modern.features.profile.tabs.vendor.products.ProductComponentImpl
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.settings.viewmodel.SettingViewModel
import kotlinx.serialization.Serializable

class ProfileComponentImpl(
    componentContext: ComponentContext,

    ) : ComponentContext by componentContext, ProfileComponent {

    // properties
    private val navigationProfileTab = StackNavigation<ProfileTabConfig>()

    /**
     * The stack starts on Profile and is saved and restored through ProfileTabConfig.serializer()
     * under "profileTabsPageKey", which must not clash with another child stack key in this
     * component context. With handleBackButton set to false, this stack does not consume system
     * back presses, so back never pops between tabs.
     */
    private val childStackProfileTab = childStack(
        source = navigationProfileTab,
        serializer = ProfileTabConfig.serializer(),
        initialConfiguration = ProfileTabConfig.Profile,
        key = "profileTabsPageKey",
        handleBackButton = false,
        childFactory = ::createChildPageFactor,
    )

    // overrides
    override val tabs: Value<ChildStack<*, ProfileComponent.ProfileTab>>
        get() = childStackProfileTab


    /**
     * bringToFront moves an existing Profile entry to the top and keeps its component; if the
     * entry is absent, childStack builds one through createChildPageFactor. For example, a stack
     * of Profile then Orders becomes Orders then Profile after this call. The other open methods
     * work the same way for their own configuration.
     */
    override fun openProfileTab() {
        navigationProfileTab.bringToFront(ProfileTabConfig.Profile)
    }

    override fun openOrdersTab() {
        navigationProfileTab.bringToFront(ProfileTabConfig.Orders)
    }

    override fun openTicketsTab() {
        navigationProfileTab.bringToFront(ProfileTabConfig.Tickets)
    }

    override fun openPlansTab() {
        navigationProfileTab.bringToFront(ProfileTabConfig.Plans)
    }

    override fun openFinanceTab() {
        navigationProfileTab.bringToFront(ProfileTabConfig.Finance)
    }

    override fun openCoursesTab() {
        navigationProfileTab.bringToFront(ProfileTabConfig.Courses)
    }

    override fun openFeedBacks() {
        navigationProfileTab.bringToFront(ProfileTabConfig.FeedBacks)
    }

    override fun openProducts() {
        navigationProfileTab.bringToFront(ProfileTabConfig.Products)
    }

    override fun openMarketing() {
        navigationProfileTab.bringToFront(ProfileTabConfig.Marketing)
    }

    override fun openArticles() {
        navigationProfileTab.bringToFront(ProfileTabConfig.Articles)
    }


    /**
     * childStack calls this whenever a configuration needs a component, both on first navigation
     * and when restoring saved state. The when is exhaustive over the sealed class, so adding a
     * configuration forces a new branch here. Each child gets the componentContext passed in
     * rather than this component's own, which scopes its lifecycle and saved state to its stack
     * entry.
     */
    internal fun createChildPageFactor(
        config: ProfileTabConfig,
        componentContext: ComponentContext
    ): ProfileComponent.ProfileTab {
        return when (config) {
            ProfileTabConfig.Courses -> ProfileComponent.ProfileTab.Courses(
                coursesComponent = CoursesComponentImpl(componentContext)
            )

            ProfileTabConfig.Finance -> ProfileComponent.ProfileTab.Finance(
                financeComponent = FinanceComponentImpl(componentContext)
            )

            ProfileTabConfig.Orders -> ProfileComponent.ProfileTab.Orders(
                ordersComponent = OrdersComponentImpl(componentContext)
            )

            ProfileTabConfig.Plans -> ProfileComponent.ProfileTab.Plans(
                plansComponent = PlansComponentImpl(componentContext)
            )

            ProfileTabConfig.Profile -> ProfileComponent.ProfileTab.Profile(
                profileTabComponent = ProfileTabComponentImpl(componentContext)
            )

            ProfileTabConfig.Tickets -> ProfileComponent.ProfileTab.Tickets(
                ticketsComponent = TicketsComponentImpl(componentContext)
            )

            ProfileTabConfig.FeedBacks -> ProfileComponent.ProfileTab.FeedBacks(
                feedbacksComponent = FeedbacksComponentImpl(componentContext)
            )

            ProfileTabConfig.Products -> ProfileComponent.ProfileTab.Products(
                productComponent = ProductComponentImpl(componentContext)
            )

            ProfileTabConfig.Articles -> ProfileComponent.ProfileTab.Articles(
                articlesComponent = ArticlesComponentImpl(componentContext)
            )

            ProfileTabConfig.Marketing -> ProfileComponent.ProfileTab.Marketing(
                marketingComponent = MarketingComponentImpl(componentContext)
            )
        }
    }

    /**
     * getOrCreate keys the instance by its type, so repeated reads return the same object until
     * this component is destroyed.
     */
    override val profileViewModel: ProfileViewModel
        get() = instanceKeeper.getOrCreate {
            ProfileViewModel()
        }

    override val shoppingCardViewModel: ShoppingCardViewModel
        get() = instanceKeeper.getOrCreate {
            ShoppingCardViewModel()
        }

    override val profileRemoteViewModel: ProfileRemoteViewModel
        get() = instanceKeeper.getOrCreate {
            ProfileRemoteViewModel()
        }

    /**
     * The keeper stores whatever SharedViewModelManager holds at the first read; later reads
     * return that stored object even if the manager's property changes afterwards.
     */
    override val profileSharedViewModel: ProfileSharedViewModel
        get() = instanceKeeper.getOrCreate {
            SharedViewModelManager.sharedProfileViewModel
        }


    override val settingViewModel: SettingViewModel
        get() = instanceKeeper.getOrCreate {
            // The full name is needed because the imported SharedViewModelManager belongs to the
            // profile package, while this one comes from the settings package.
            com.ixsanex.modern.features.settings.viewmodel.SharedViewModelManager.settingViewModel
        }

    //models
    @Serializable
    sealed class ProfileTabConfig {
        @Serializable
        data object Profile : ProfileTabConfig()

        @Serializable
        data object Orders : ProfileTabConfig()

        @Serializable
        data object Tickets : ProfileTabConfig()

        @Serializable
        data object Plans : ProfileTabConfig()

        @Serializable
        data object Finance : ProfileTabConfig()

        @Serializable
        data object Courses : ProfileTabConfig()

        @Serializable
        data object FeedBacks : ProfileTabConfig()

        @Serializable
        data object Products : ProfileTabConfig()

        @Serializable
        data object Marketing : ProfileTabConfig()

        @Serializable
        data object Articles : ProfileTabConfig()

    }
}
