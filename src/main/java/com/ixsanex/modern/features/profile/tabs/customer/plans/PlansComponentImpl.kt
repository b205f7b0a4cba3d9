/*
 * Supplies the plans tab's view models from Decompose's instance keeper, so each one is built once
 * per component and reused on later reads and across configuration changes. Delegating
 * ComponentContext to the passed context is what gives access to instanceKeeper.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansViewModel
import com.ixsanex.modern.features.plans.viewmodel.SharedViewModelManager
import com.ixsanex.modern.features.profile.tabs.customer.plans.viewmodel.PlansViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel

class PlansComponentImpl(
    componentContext: ComponentContext
) : ComponentContext by componentContext, PlansComponent {
    
    /**
     * ProfileTabViewModel for the component
     */
    override val profileTabsViewModel: ProfileTabViewModel
        get() = instanceKeeper.getOrCreate {
            // getOrCreate keys by type, so this lambda runs only on the first read, and every
            // later read of the getter returns that same instance.
            ProfileTabViewModel()
        }
    
    /**
     * PlansViewModel for the component
     */
    override val plansViewModel: PlansViewModel
        get() = instanceKeeper.getOrCreate {
            PlansViewModel()
        }
    
    /**
     * PremiumPlansSharedViewModel for the component
     * The instance is taken from SharedViewModelManager
     */
    override val premiumPlansSharedViewModel: PremiumPlansSharedViewModel
        get() = instanceKeeper.getOrCreate {
            // The manager's current instance is captured on first access; if the manager's
            // property later points elsewhere, this getter still returns the stored reference.
            SharedViewModelManager.premiumPlansSharedViewModel
        }
    
    /**
     * PremiumPlansViewModel for the component
     */
    override val premiumPlansViewModel: PremiumPlansViewModel
        get() = instanceKeeper.getOrCreate {
            PremiumPlansViewModel()
        }
}
