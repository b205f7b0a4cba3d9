/*
 * Supplies the blog tab's view models from the component's instance keeper, so each is created
 * once and kept for that component's lifetime.
 */
package com.ixsanex.modern.features.categorize.groups.tabs.blog

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModelManager

class BlogsComponentImpl(componentContext: ComponentContext) : ComponentContext by componentContext, BlogsComponent {

    /**
     * getOrCreate keys by type, so repeated reads return the same kept instance, and the factory
     * runs only on first access.
     */
    override val categorizeViewModel: CategorizeViewModel
        get() = instanceKeeper.getOrCreate { CategorizeViewModel() }
    override val categoriesSharedViewModel: CategoriesSharedViewModel
        get() = instanceKeeper.getOrCreate { CategoriesSharedViewModelManager.categoriesSharedModel() }

}
