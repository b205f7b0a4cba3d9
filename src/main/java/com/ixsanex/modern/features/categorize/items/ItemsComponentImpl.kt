/*
 * Implements the items screen component on a Decompose context. Each view model property fetches
 * or creates its instance in the component's instance keeper, and navigation is handed to the
 * callbacks given by the parent. Product and post details go through
 * onNavigateToMainChildRequested with a fixed configuration. Both the toolbar and the system back
 * restore the previously selected category before leaving.
 */
package com.ixsanex.modern.features.categorize.items

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.categorize.items.viewmodels.CategoriesItemViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModelManager
import com.ixsanex.modern.features.home.viewmodel.HomeViewModel
import com.ixsanex.modern.features.post.viewmodel.PostSharedViewModel
import com.ixsanex.modern.features.post.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.SharedViewModelsManager
import com.ixsanex.modern.features.root.IxsaNexRootImpl

class ItemsComponentImpl(

    componentContext: ComponentContext,

    private val onNavigateToMainChildRequested: (configuration: IxsaNexRootImpl.MainNavigationConfig) -> Unit,
    private val onBackClicked: () -> Unit,

    ) : ComponentContext by componentContext, ItemsComponent {


    /**
     * getOrCreate without a key stores one instance per type, so every read of a property returns
     * the same retained object, and the factory lambda runs only on the first read.
     */
    override val categoriesSharedViewModel: CategoriesSharedViewModel
        get() = instanceKeeper.getOrCreate {
            CategoriesSharedViewModelManager.categoriesSharedModel()
        }

    override val categoriesItemViewModel: CategoriesItemViewModel
        get() = instanceKeeper.getOrCreate { CategoriesItemViewModel() }

    override val homeViewModel: HomeViewModel
        get() = instanceKeeper.getOrCreate { HomeViewModel() }

    override val postSharedViewModel: PostSharedViewModel
        get() = instanceKeeper.getOrCreate {
            SharedViewModelManager.postSharedViewModel()
        }

    override val shoppingCardViewModel: ShoppingCardViewModel
        get() = instanceKeeper.getOrCreate {
            ShoppingCardViewModel()
        }

    override val productViewModel: ProductViewModel
        get() = instanceKeeper.getOrCreate {
            SharedViewModelsManager.productViewModel
        }

    override fun onNavigateToProductDetails() {
        onNavigateToMainChildRequested(IxsaNexRootImpl.MainNavigationConfig.Product)
    }

    override fun onNavigateToPostDetails() {
        onNavigateToMainChildRequested(IxsaNexRootImpl.MainNavigationConfig.Post)
    }

    /**
     * The callback is registered enabled, so while this component is active it takes every back
     * press.
     */
    init {
        // The phone's back goes the toolbar's way, so it restores the parent category too.
        backHandler.register(BackCallback { onBackPressed() })
    }

    /**
     * The category is restored before onBackClicked, so the parent already sees the earlier
     * selection when it navigates back.
     */
    override fun onBackPressed() {
        categoriesSharedViewModel.selectedCategories = categoriesSharedViewModel.previousSelectedCategory
        onBackClicked()
    }
}
