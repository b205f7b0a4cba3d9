/*
 * Supplies the product screen's view models through the Decompose instance keeper of the delegated
 * component context. Every getter calls getOrCreate, so reading a property again returns the
 * stored object instead of a new one.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.SharedViewModelsManager
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager

class ProductComponentImpl(
    componentContext: ComponentContext
) : ComponentContext by componentContext, ProductComponent {


    /**
     * getOrCreate keys on the view model's type, so the factory runs only when no instance of that
     * type is stored yet.
     */
    override val productsViewModel: ProductsViewModel
        get() = instanceKeeper.getOrCreate {
            ProductsViewModel()
        }

    override val profileSharedViewModel: ProfileSharedViewModel
        get() = instanceKeeper.getOrCreate {
        // On the first read the keeper stores whatever object the manager returns, and every later
        // read returns that same object.
        SharedViewModelManager.getSharedProfileViewModel()
    }
    override val profileRemoteViewModel: ProfileRemoteViewModel
        get() = instanceKeeper.getOrCreate{
            ProfileRemoteViewModel()
        }
    override val categorizeViewModel: CategorizeViewModel
        get() = instanceKeeper.getOrCreate{
            CategorizeViewModel()
        }

    override val productViewModel: ProductViewModel
        get() =  instanceKeeper.getOrCreate{
        SharedViewModelsManager.productViewModel
        }
}
