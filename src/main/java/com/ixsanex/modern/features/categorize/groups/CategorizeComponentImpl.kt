/*
 * Builds a two-tab screen, products and blogs, as a Decompose child stack fed by one
 * StackNavigation. Tab switches call bringToFront, so each tab config appears at most once in the
 * stack, and the factory wraps each config's child component in its tab type. Both view models
 * live in the instance keeper, so repeated reads return the same instance for the component's
 * lifetime.
 */
package com.ixsanex.modern.features.categorize.groups

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.categorize.groups.tabs.blog.BlogsComponentImpl
import com.ixsanex.modern.features.categorize.groups.tabs.product.ProductsComponentImpl
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModelManager

import kotlinx.serialization.Serializable

class CategorizeComponentImpl(
    componentContext: ComponentContext
): CategorizeComponent, ComponentContext by componentContext {
    private val navigation = StackNavigation<CategorizeTabConfig>()
    /**
     * Starts on Products; handleBackButton is false, so system back never pops between tabs. The
     * key must stay unique among this context's child stacks.
     */
    override val tabs: Value<ChildStack<*, CategorizeComponent.CategorizeTab>> = childStack(
        source = navigation,
        serializer = CategorizeTabConfig.serializer(),
        initialConfiguration = CategorizeTabConfig.Products,
        key = PAGE_KEY_CATEGORIZE_TABS,
        handleBackButton = false,
        childFactory = this::createChildPageFactor,
    )
    override val categorizeViewModel: CategorizeViewModel
        get() = instanceKeeper.getOrCreate { CategorizeViewModel() }

    /**
     * getOrCreate only calls the manager on the first read; later reads return the kept instance.
     */
    override val categoriesSharedViewModel: CategoriesSharedViewModel
        get() = instanceKeeper.getOrCreate { CategoriesSharedViewModelManager.categoriesSharedModel() }

    override fun openProductTab() {
        // If Products is already in the stack it moves to the top instead of being added again.
        navigation.bringToFront(CategorizeTabConfig.Products)
    }

    override fun openBlogsTab() {
        navigation.bringToFront(CategorizeTabConfig.Blogs)
    }

    fun createChildPageFactor(
        config: CategorizeTabConfig,
        componentContext: ComponentContext
    ): CategorizeComponent.CategorizeTab = when(config) {
        CategorizeTabConfig.Blogs -> CategorizeComponent.CategorizeTab.Blogs(BlogsComponentImpl(componentContext))
        CategorizeTabConfig.Products -> CategorizeComponent.CategorizeTab.Products(ProductsComponentImpl(componentContext))
    }

    @Serializable
    sealed class CategorizeTabConfig {
        @Serializable
        data object Products: CategorizeTabConfig()
        @Serializable
        data object Blogs: CategorizeTabConfig()
    }
}
