/*
 * Hands the products tab its two view models through the Decompose instance keeper, so each is
 * built on first access and kept across configuration changes.
 */
package com.ixsanex.modern.features.categorize.groups.tabs.product

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModelManager

class ProductsComponentImpl(componentContext: ComponentContext) : ComponentContext by componentContext, ProductsComponent {

    /**
     * getOrCreate keys by type, so every read of this getter returns the same retained instance.
     */
    override val categorizeViewModel get() = instanceKeeper.getOrCreate { CategorizeViewModel() }

    /**
     * The retained shared model is whatever the manager's factory returns on first access.
     */
    override val categoriesSharedViewModel: CategoriesSharedViewModel get() = instanceKeeper.getOrCreate { CategoriesSharedViewModelManager.categoriesSharedModel() }
}
