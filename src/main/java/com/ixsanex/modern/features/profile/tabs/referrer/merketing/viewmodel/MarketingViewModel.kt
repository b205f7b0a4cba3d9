/*
 * Exposes the loading state of five marketing requests (links, referrals, subsets, saving a parent
 * id and the vendors list) as read-only StateFlows for the UI to observe. Each request method
 * launches a coroutine that sets its flow to Loading, calls the matching MarketingRepo method, and
 * then stores Success with the returned value or Error with the throwable. The reset methods put a
 * flow back to NotLoading. The flows do not depend on each other, so the requests may be made in
 * any order.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.MarketingLinksModel
import com.ixsanex.modern.features.profile.networking.model.MarketingReferralsModel
import com.ixsanex.modern.features.profile.networking.model.MarketingSubsetsModel
import com.ixsanex.modern.features.profile.networking.model.VendorsListModel
import com.ixsanex.modern.features.profile.networking.repo.MarketingRepo
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui.SortsOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MarketingViewModel: InstanceKeeper.Instance {
    /**
     * Unconfined runs each launched body on the caller's thread until its first suspension, so the
     * Loading value is already set when a request method returns its Job.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val marketingRepo: MarketingRepo = DiProfile.marketingRepo()

    /**
     * NotLoading marks a request that has not been made or has been reset, which keeps it apart
     * from Loading.
     */
    private val _marketingLinks = MutableStateFlow<Loadable<MarketingLinksModel>>(Loadable.NotLoading)
    val marketingLinks: StateFlow<Loadable<MarketingLinksModel>> = _marketingLinks.asStateFlow()

    private val _marketingReferrals = MutableStateFlow<Loadable<MarketingReferralsModel>>(Loadable.NotLoading)
    val marketingReferrals: StateFlow<Loadable<MarketingReferralsModel>> = _marketingReferrals.asStateFlow()

    private val _marketingSubsets = MutableStateFlow<Loadable<MarketingSubsetsModel>>(Loadable.NotLoading)
    val marketingSubsets: StateFlow<Loadable<MarketingSubsetsModel>> = _marketingSubsets.asStateFlow()

    private val _saveParentId = MutableStateFlow<Loadable<Unit>>(Loadable.NotLoading)
    val saveParentId: StateFlow<Loadable<Unit>> = _saveParentId.asStateFlow()

    private val _vendorsList = MutableStateFlow<Loadable<VendorsListModel>>(Loadable.NotLoading)
    val vendorsList: StateFlow<Loadable<VendorsListModel>> = _vendorsList.asStateFlow()


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each call starts a separate job and does not cancel earlier ones, so with overlapping calls
     * the job that finishes last decides the final value; the returned Job lets the caller cancel
     * or join it.
     */
    fun marketingLinks(
        page: Int,
        search: String? = null,
        mode: SortsOptions? = null,
        vendorId: String? = null): Job = viewModelScope.launch{
        _marketingLinks.value = Loadable.Loading
        // The repository's second parameter keeps its default value
        marketingRepo.marketingLinks(page, search = search, mode = mode, vendorId = vendorId).onSuccess{
            _marketingLinks.value = Loadable.Success(it)
        }.onFailure{ _marketingLinks.value = Loadable.Error(it) }
    }

    /**
     * A job still running after the reset can later replace NotLoading with Success or Error.
     */
    fun resetMarketingLinks(){
        _marketingLinks.value = Loadable.NotLoading
    }

    fun marketingReferrals(page: Int): Job = viewModelScope.launch{
        _marketingReferrals.value = Loadable.Loading
        marketingRepo.marketingReferrals(page).onSuccess{
            _marketingReferrals.value = Loadable.Success(it)
        }.onFailure{ _marketingReferrals.value = Loadable.Error(it) }
    }

    fun resetMarketingReferrals(){
        _marketingReferrals.value = Loadable.NotLoading
    }

    fun marketingSubsets(page: Int): Job = viewModelScope.launch{
        _marketingSubsets.value = Loadable.Loading
        marketingRepo.marketingSubsets(page).onSuccess{
            _marketingSubsets.value = Loadable.Success(it)
        }.onFailure{ _marketingSubsets.value = Loadable.Error(it) }
    }

    fun resetMarketingSubsets(){
        _marketingSubsets.value = Loadable.NotLoading
    }

    /**
     * No reset exists for this flow, so it keeps the last Success or Error until the next call
     * sets Loading.
     */
    fun saveParentId(
        parentId : String): Job = viewModelScope.launch {
        _saveParentId.value = Loadable.Loading
        marketingRepo.saveParentId(parentId).onSuccess {
            _saveParentId.value= Loadable.Success(it)
        }.onFailure {
            _saveParentId.value=Loadable.Error(it)
        }
    }

    /**
     * Each page's result replaces the previous Success value in the flow rather than adding to it,
     * so only the latest page is held here.
     */
    fun vendorsList(page: Int): Job = viewModelScope.launch{
        _vendorsList.value = Loadable.Loading
        marketingRepo.vendorsList(page).onSuccess{
            _vendorsList.value = Loadable.Success(it)
        }.onFailure{
            _vendorsList.value = Loadable.Error(it)
        }
    }

    fun resetVendorList(){
        _vendorsList.value = Loadable.NotLoading
    }

}
