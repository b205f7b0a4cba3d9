/*
 * Implements PlansProductsComponent by delegating ComponentContext to the given context and
 * forwarding navigation to constructor lambdas supplied by the parent. Each view-model getter goes
 * through the context's instanceKeeper, so its factory runs only on the first access, and later
 * reads return the stored instance. The category, premium-plan shared and product view models come
 * from manager objects rather than being constructed here.
 */
package com.ixsanex.modern.features.plans

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModelManager
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansViewModel
import com.ixsanex.modern.features.plans.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.SharedViewModelsManager
import com.ixsanex.modern.features.root.IxsaNexRootImpl

class PlansProductsComponentImpl(
    component: ComponentContext,
    val onBackClicked: () -> Unit,
    private val onNavigateToMainChildRequested: (IxsaNexRootImpl.MainNavigationConfig) -> Unit,
): ComponentContext by component,PlansProductsComponent {

    /**
     * A getter, not a field: every read calls getOrCreate, which is keyed by type by default. The
     * first read creates a PremiumPlansViewModel, and the second returns that same object.
     */
    override val premiumPlansViewModel: PremiumPlansViewModel
        get() = instanceKeeper.getOrCreate {
            PremiumPlansViewModel()
        }

    override val categoriesSharedViewModel: CategoriesSharedViewModel
        get() = instanceKeeper.getOrCreate {
            CategoriesSharedViewModelManager.categoriesSharedModel()
        }

    /**
     * The manager's property is read only when the keeper holds no instance of this type yet.
     */
    override val premiumPlansSharedViewModel: PremiumPlansSharedViewModel
        get() = instanceKeeper.getOrCreate {
            SharedViewModelManager.premiumPlansSharedViewModel
        }

    override val productViewModel: ProductViewModel
        get() = instanceKeeper.getOrCreate {
            SharedViewModelsManager.productViewModel
        }


    override fun onBackPressed() {
        onBackClicked.invoke()
    }

    /**
     * Passes the fixed Product config to the parent's callback. This component does not change
     * navigation state itself.
     */
    override fun onNavigateToProductDetails() {
        onNavigateToMainChildRequested.invoke(
            IxsaNexRootImpl.MainNavigationConfig.Product
        )
    }

}
