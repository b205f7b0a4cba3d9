/*
 * Implements the subcategory screen's component. It takes its Decompose context by delegation and
 * keeps its two view models in the instance keeper. It turns screen events into calls on the
 * navigation and back callbacks passed in by its parent.
 */
package com.ixsanex.modern.features.categorize.subs

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModelManager
import com.ixsanex.modern.features.root.IxsaNexRootImpl.MainNavigationConfig

class SubComponentImpl(
    componentContext: ComponentContext,
    private val onNavigateToMainChildRequested: (MainNavigationConfig) -> Unit,
    private val onBackClicked:()->Unit
    ): SubsComponent, ComponentContext by componentContext{

    /**
     * This is a getter, not a stored field, so each access calls getOrCreate; that returns the
     * instance already kept for this type, so the factory runs only once in this component's
     * lifetime.
     */
    override val categoriesSharedViewModel: CategoriesSharedViewModel
        get() = instanceKeeper.getOrCreate { CategoriesSharedViewModelManager.categoriesSharedModel() }
    override val shoppingCardViewModel: ShoppingCardViewModel
        get() = instanceKeeper.getOrCreate { ShoppingCardViewModel() }

    /**
     * Both navigation configs are passed without arguments, so any category the next screen needs
     * has to be set on the shared view model first.
     */
    override fun onNavigateToCategoriesItem() {
        onNavigateToMainChildRequested(MainNavigationConfig.CategoriesItem)
    }

    override fun onNavigateToCategoriesChild() {
        onNavigateToMainChildRequested(MainNavigationConfig.SubCategories)
    }

    override fun onBackPressed() {
        onBackClicked()
    }

}
