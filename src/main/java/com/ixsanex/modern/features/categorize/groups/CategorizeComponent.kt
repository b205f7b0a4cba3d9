/*
 * Sets out the categorize screen as two tabs. tabs is a Decompose child stack whose child is a
 * CategorizeTab, changed through openProductTab and openBlogsTab, and both view models are shared
 * with the tab content.
 */
package com.ixsanex.modern.features.categorize.groups

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixsanex.modern.features.categorize.groups.tabs.blog.BlogsComponent
import com.ixsanex.modern.features.categorize.groups.tabs.product.ProductsComponent
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel

interface CategorizeComponent {

    val tabs: Value<ChildStack<*, CategorizeTab>>
    val categorizeViewModel: CategorizeViewModel
    val categoriesSharedViewModel: CategoriesSharedViewModel

    fun openProductTab()
    fun openBlogsTab()


    /**
     * Each variant holds the component that renders that tab.
     */
    sealed interface CategorizeTab {
        data class Products(val products: ProductsComponent) : CategorizeTab
        data class Blogs(val blogs: BlogsComponent) : CategorizeTab
    }
}
