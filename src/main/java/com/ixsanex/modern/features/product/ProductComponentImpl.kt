/*
 * Hosts a product screen whose details, comments and headlines tabs live in a Decompose child
 * stack, and exposes view models retained in the component's instance keeper. A private
 * StackNavigation drives tab switching, and the factory turns each configuration into a child
 * component wrapped in a ProductComponent.ProductTabs case. Back presses and requests for other
 * main screens are passed to the constructor callbacks, so the parent decides what happens next.
 */
package com.ixsanex.modern.features.product

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.home.viewmodel.HomeViewModel
import com.ixsanex.modern.features.player.viewmodel.PlayerViewModel
import com.ixsanex.modern.features.player.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.product.tabs.comments.CommentsComponentIml
import com.ixsanex.modern.features.product.tabs.details.DetailsComponentImpl
import com.ixsanex.modern.features.product.tabs.headlines.HeadlinesComponentImpl
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.RemoteProductViewModel
import com.ixsanex.modern.features.product.viewmodel.SharedViewModelsManager
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel
import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig
import kotlinx.serialization.Serializable

class ProductComponentImpl(
    componentContext: ComponentContext,
    private val onNavigateToMainChildRequested: (MainNavigationConfig) -> Unit,
    private val onBackClicked: () -> Unit
) : ProductComponent, ComponentContext by componentContext {

    @Serializable
    sealed class ProductTabsConfig {
        @Serializable
        data object Comments : ProductTabsConfig()

        @Serializable
        data object Details : ProductTabsConfig()

        @Serializable
        data object Headlines : ProductTabsConfig()
    }

    private val navigation = StackNavigation<ProductTabsConfig>()

    /**
     * The getter runs on every access, but getOrCreate keys the instance by its type, so the
     * factory runs only on the first call and later reads return the retained object.
     */
    override val productViewModel: ProductViewModel
        get() = instanceKeeper.getOrCreate<ProductViewModel> {
            // This view model is obtained from SharedViewModelsManager instead of being
            // constructed here.
            SharedViewModelsManager.productViewModel
        }

    override val remoteProductViewModel: RemoteProductViewModel
        get() = instanceKeeper.getOrCreate<RemoteProductViewModel> {
            RemoteProductViewModel()
        }

    override val playerViewModel: PlayerViewModel
        get() = instanceKeeper.getOrCreate<PlayerViewModel> {
            SharedViewModelManager.playerViewModel
        }

    override val shoppingCardViewModel: ShoppingCardViewModel
        get() = instanceKeeper.getOrCreate<ShoppingCardViewModel> {
            ShoppingCardViewModel()
        }

    override val profileViewModel: ProfileViewModel
        get() = instanceKeeper.getOrCreate<ProfileViewModel> {
            ProfileViewModel()
        }

    override val homeViewModel: HomeViewModel
        get() = instanceKeeper.getOrCreate<HomeViewModel> {
            HomeViewModel()
        }

    /**
     * Starts on Details; with handleBackButton false the stack does not consume back presses, so
     * back goes to onBackPressed and the parent.
     */
    private val _tabs = childStack(
        source = navigation,
        serializer = ProductTabsConfig.serializer(),
        initialConfiguration = ProductTabsConfig.Details,
        // The String argument is used by the statekeeper to prevent collisions in the state map.
        // It must be unique for each child stack.
        key = PAGE_KEY_PRODUCT_TABS,
        handleBackButton = false,
        childFactory = ::createChildPageFactor,
    )

    override val tabs: Value<ChildStack<*, ProductComponent.ProductTabs>>
        get() = _tabs

    /**
     * Builds a fresh child component from the context childStack supplies, so each tab has its own
     * lifecycle; the when is exhaustive over the sealed class, so a new tab will not compile until
     * handled here.
     */
    private fun createChildPageFactor(
        config: ProductTabsConfig,
        componentContext: ComponentContext,
    ): ProductComponent.ProductTabs =
        when (config) {
            is ProductTabsConfig.Details -> ProductComponent.ProductTabs.Details(
                DetailsComponentImpl(
                    componentContext,
                )
            )

            is ProductTabsConfig.Comments -> ProductComponent.ProductTabs.Comments(
                CommentsComponentIml(componentContext)
            )

            is ProductTabsConfig.Headlines -> ProductComponent.ProductTabs.Headlines(
                HeadlinesComponentImpl(
                    componentContext
                )
            )
        }

    /**
     * bringToFront moves an equal configuration to the top or pushes it if absent, so each tab
     * appears at most once: from [Details], opening Comments then Details gives [Comments,
     * Details].
     */
    override fun openDetailsTab() {
        navigation.bringToFront(ProductTabsConfig.Details)
    }

    override fun openCommentsTab() {
        navigation.bringToFront(ProductTabsConfig.Comments)
    }

    override fun openHeadlinesTab() {
        navigation.bringToFront(ProductTabsConfig.Headlines)
    }

    override fun onBackPressed() {
        onBackClicked()
    }

    /**
     * These destinations go to the parent's main navigation, outside this tab stack.
     */
    override fun onNavigateToPlayerScreen() {
        onNavigateToMainChildRequested(MainNavigationConfig.Player)
    }

    override fun onNavigateToShoppingCard() {
        onNavigateToMainChildRequested(MainNavigationConfig.ShoppingCard)
    }

    override fun onNavigateToProductDetails() {
        onNavigateToMainChildRequested(MainNavigationConfig.Product)
    }


}
