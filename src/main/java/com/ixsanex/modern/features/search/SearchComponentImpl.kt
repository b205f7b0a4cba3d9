/*
 * Implements the search screen by passing its navigation events to callbacks supplied by the
 * parent and exposing view models kept in the component's instance keeper. Requests for product or
 * post details become MainNavigationConfig values passed to the parent, and back goes straight to
 * onBackPressed.
 */
package com.ixsanex.modern.features.search

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.post.viewmodel.PostSharedViewModel
import com.ixsanex.modern.features.post.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.SharedViewModelsManager
import com.ixsanex.modern.features.root.IxsaNexRootImpl
import com.ixsanex.modern.features.search.viewmodel.SearchViewModel

class SearchComponentImpl(
    componentContext: ComponentContext,
    private val onNavigateToMainChildRequested: (IxsaNexRootImpl.MainNavigationConfig) -> Unit,
    private val onBackPressed: () -> Unit,
) : ComponentContext by componentContext, SearchComponent {
    
    override fun onPopToBack() {
        onBackPressed()
    }

    override fun onNavigateToProductDetails() {
        onNavigateToMainChildRequested(IxsaNexRootImpl.MainNavigationConfig.Product)
    }

    override fun onNavigateToPostDetails() {
        onNavigateToMainChildRequested(IxsaNexRootImpl.MainNavigationConfig.Post)
    }

    /**
     * Each read calls getOrCreate, which keys by type and runs the factory only when nothing is
     * stored under that key yet. Repeated reads therefore return the same retained view model.
     */
    override val searchViewModel: SearchViewModel
        get() = instanceKeeper.getOrCreate { SearchViewModel() }

    override val productViewModel: ProductViewModel
        get() = instanceKeeper.getOrCreate {
            // This is stored in this component's keeper on first access, so later reads do not
            // call the manager again.
            SharedViewModelsManager.productViewModel
        }

    override val postSharedViewModel: PostSharedViewModel
        get() = instanceKeeper.getOrCreate {
            SharedViewModelManager.postSharedViewModel()
        }
}
