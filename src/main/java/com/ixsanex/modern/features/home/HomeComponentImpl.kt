/*
 * Builds the home screen as a Decompose component that hands out view models through the instance
 * keeper and runs a four-tab child stack. The open functions push configs through navigation.
 * childStack turns each config into a HomeTabs child via createChildPageFactor, and tabs exposes
 * the resulting stack. The stack starts on CategoryOne and is saved and restored through the
 * HomeTabsConfig serializer.
 */
package com.ixsanex.modern.features.home

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModelManager
import com.ixsanex.modern.features.home.tabs.CategorizeTabComponentImpl
import com.ixsanex.modern.features.home.viewmodel.HomeViewModel
import com.ixsanex.modern.features.post.viewmodel.PostSharedViewModel
import com.ixsanex.modern.features.post.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.SharedViewModelsManager
import kotlinx.serialization.Serializable

/**
 * Key for the tab stack, since child stacks within one ComponentContext need distinct keys.
 */
const val PAGE_KEY__HOME_CATEGORIZE_TABS = "homeCategorizeTabsPageKey"

class HomeComponentImpl(componentContext: ComponentContext) : ComponentContext by componentContext,
    HomeComponent {

    /**
     * The getter runs on each access, but getOrCreate keeps the first HomeViewModel it creates in
     * this keeper and returns that one afterward.
     */
    override val homeViewModel: HomeViewModel
        get() = instanceKeeper.getOrCreate { HomeViewModel() }

    override val productViewModel: ProductViewModel
        get() = instanceKeeper.getOrCreate { SharedViewModelsManager.productViewModel }

    /**
     * The factory runs only on first access for this keeper and returns the manager's single
     * object, so the selection state is shared with every other user of that manager.
     */
    override val categoriesSharedViewModel: CategoriesSharedViewModel
        get() = instanceKeeper.getOrCreate {
            CategoriesSharedViewModelManager.categoriesSharedModel()
        }

    override val postSharedViewModel: PostSharedViewModel
        get() = instanceKeeper.getOrCreate {
            SharedViewModelManager.postSharedViewModel()
        }

    override val shoppingCardViewModel: ShoppingCardViewModel
        get() = instanceKeeper.getOrCreate {
            ShoppingCardViewModel()
        }

    // Home category tabs:
    private val navigation = StackNavigation<HomeTabsConfig>()
    /**
     * With handleBackButton false, back presses are not used to pop tabs from this stack.
     */
    private val _tabs = childStack(
        source = navigation,
        serializer = HomeTabsConfig.serializer(),
        initialConfiguration = HomeTabsConfig.CategoryOne,
        handleBackButton = false,
        childFactory = ::createChildPageFactor,
        key = PAGE_KEY__HOME_CATEGORIZE_TABS
    )

    override val tabs: Value<ChildStack<*, HomeComponent.HomeTabs>>
        get() = _tabs

    /**
     * Marked serializable so childStack can save the stack configs and rebuild them on restore.
     */
    @Serializable
    sealed class HomeTabsConfig {
        @Serializable
        data object CategoryOne : HomeTabsConfig()

        @Serializable
        data object CategoryTwo : HomeTabsConfig()

        @Serializable
        data object CategoryThree : HomeTabsConfig()

        @Serializable
        data object CategoryFour : HomeTabsConfig()
    }

    /**
     * Maps each config to its HomeTabs wrapper around a CategorizeTabComponentImpl built on the
     * child context that Decompose passes in. The when is exhaustive over the sealed class, so a
     * new config will not compile without a branch.
     */
    private fun createChildPageFactor(
        cfg: HomeTabsConfig,
        component: ComponentContext,
    ): HomeComponent.HomeTabs {
        return when (cfg) {
            HomeTabsConfig.CategoryFour -> HomeComponent.HomeTabs.CategoryFour(
                CategorizeTabComponentImpl(component)
            )

            HomeTabsConfig.CategoryOne -> HomeComponent.HomeTabs.CategoryOne(
                CategorizeTabComponentImpl(component)
            )

            HomeTabsConfig.CategoryThree -> HomeComponent.HomeTabs.CategoryThree(
                CategorizeTabComponentImpl(component)
            )

            HomeTabsConfig.CategoryTwo -> HomeComponent.HomeTabs.CategoryTwo(
                CategorizeTabComponentImpl(component)
            )
        }
    }

    /**
     * bringToFront moves an existing config to the top or pushes it if absent, so each tab appears
     * at most once. Example: from [One], openCategoryThree gives [One, Three], then
     * openCategoryOne gives [Three, One].
     */
    override fun openCategoryOne() {
        navigation.bringToFront(HomeTabsConfig.CategoryOne)
    }

    override fun openCategoryTwo() {
        navigation.bringToFront(HomeTabsConfig.CategoryTwo)
    }

    override fun openCategoryThree() {
        navigation.bringToFront(HomeTabsConfig.CategoryThree)
    }

    override fun openCategoryFour() {
        navigation.bringToFront(HomeTabsConfig.CategoryFour)
    }


}
