/*
 * Declares the home screen contract: a stack of four category tabs, one function to switch to
 * each, and the view models the home UI reads. tabs is an observable Value, so the UI can redraw
 * when a switch changes the active child.
 */
package com.ixsanex.modern.features.home

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.home.tabs.CategorizeTabsComponent
import com.ixsanex.modern.features.home.viewmodel.HomeViewModel
import com.ixsanex.modern.features.post.viewmodel.PostSharedViewModel
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel

interface HomeComponent {

    val tabs: Value<ChildStack<*, HomeTabs>>

    fun openCategoryOne()
    fun openCategoryTwo()
    fun openCategoryThree()
    fun openCategoryFour()

    val categoriesSharedViewModel: CategoriesSharedViewModel
    val homeViewModel: HomeViewModel
    val productViewModel: ProductViewModel
    val shoppingCardViewModel: ShoppingCardViewModel
    val postSharedViewModel: PostSharedViewModel

    /**
     * Each tab wraps its own CategorizeTabsComponent, and the wrapper's type, not the component,
     * tells which tab is active.
     */
    sealed interface HomeTabs {
        data class CategoryOne(val categorizeTabsComponent: CategorizeTabsComponent) : HomeTabs
        data class CategoryTwo(val categorizeTabsComponent: CategorizeTabsComponent) : HomeTabs
        data class CategoryThree(val categorizeTabsComponent: CategorizeTabsComponent) : HomeTabs
        data class CategoryFour(val categorizeTabsComponent: CategorizeTabsComponent) : HomeTabs
    }

}
