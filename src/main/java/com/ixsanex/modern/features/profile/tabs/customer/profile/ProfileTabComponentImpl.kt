/*
 * Supplies the profile tab's view models through the component's instance keeper, so each one
 * lives as long as the component's retained instances. Four are constructed the first time they
 * are requested. The two shared ones come from two separate SharedViewModelManager objects in
 * different packages, which is why one is written with its full package name. The init block
 * registers a resume callback on the component lifecycle.
 */
package com.ixsanex.modern.features.profile.tabs.customer.profile

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansSharedViewModel
import com.ixsanex.modern.features.plans.viewmodel.PremiumPlansViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.BillingViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.ProfileTabViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileSharedViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager

class ProfileTabComponentImpl(
    componentContext: ComponentContext,
) : ProfileTabComponent, ComponentContext by componentContext {


    init {
        val isOneTime = false // Flag for one-time execution

        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                if (isOneTime) {
                    lifecycle.unsubscribe(this) // Remove this callback after first execution
                }
            }
        })

    }

    /**
     * Every read calls getOrCreate, which looks the instance up by its class. The lambda runs only
     * on the first read, and later reads return that same object.
     */
    override val premiumPlansViewModel: PremiumPlansViewModel
        get() = instanceKeeper.getOrCreate { PremiumPlansViewModel() }
    /**
     * The keeper stores the object the manager already holds, so this component and any other user
     * of that manager see the same instance.
     */
    override val premiumPlansSharedViewModel: PremiumPlansSharedViewModel
        get() = instanceKeeper.getOrCreate { com.ixsanex.modern.features.plans.viewmodel.SharedViewModelManager.premiumPlansSharedViewModel }

    override val orderViewModel: OrderViewModel
        get() = instanceKeeper.getOrCreate { OrderViewModel() }

    override val profileSharedViewModel: ProfileSharedViewModel
        get() = instanceKeeper.getOrCreate { SharedViewModelManager.getSharedProfileViewModel() }

    override val profileTabViewModel: ProfileTabViewModel
        get() = instanceKeeper.getOrCreate { ProfileTabViewModel() }


    override val billingViewModel: BillingViewModel
        get() = instanceKeeper.getOrCreate { BillingViewModel() }


}
