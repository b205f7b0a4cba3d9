package com.ixsanex.modern.features.profile.viewmodel

import com.ixsanex.modern.features.profile.tabs.customer.finance.viewmodel.FinanceSharedViewModel
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingSharedViewModel

/**
 * Holds single shared instances of these view models, so every screen that asks for one
 * gets the same instance and the same state.
 **/
object SharedViewModelManager {
    /**
     * Created once, when the object is first used, and never replaced. State therefore lasts for
     * the whole process, even after the screens that used it are gone.
     */
    private val profileSharedViewModel = ProfileSharedViewModel()
    private val marketingSharedViewModel = MarketingSharedViewModel()
    private val financeSharedViewModel = FinanceSharedViewModel()

    fun getSharedProfileViewModel() = profileSharedViewModel

    /** Property form of the getter above, read by components elsewhere; the JVM name keeps the two apart. */
    @get:JvmName("sharedProfileViewModel")
    val sharedProfileViewModel: ProfileSharedViewModel get() = profileSharedViewModel

    fun getSharedMarketingViewModel() = marketingSharedViewModel

    fun getSharedFinanceViewModel() = financeSharedViewModel

}
