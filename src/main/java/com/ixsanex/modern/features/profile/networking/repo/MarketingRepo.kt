/*
 * Wraps each marketing-related call on MarketingService so that callers get a Result instead of
 * handling exceptions. Every method first reads a fresh header from
 * AuthenticationHelper.setHeader() and passes it to the service call. Any exception raised while
 * building the request or awaiting the service is caught by runCatching and returned as a failed
 * Result. The repository keeps no state of its own, so its methods can be called in any order.
 */
package com.ixsanex.modern.features.profile.networking.repo

import com.ixsanex.modern.common.AuthenticationHelper
import com.ixsanex.modern.features.profile.networking.model.MarketingLinksModel
import com.ixsanex.modern.features.profile.networking.model.MarketingLinksRequestInput
import com.ixsanex.modern.features.profile.networking.model.MarketingReferralsModel
import com.ixsanex.modern.features.profile.networking.model.MarketingSubsetsModel
import com.ixsanex.modern.features.profile.networking.model.SaveParentIdRequestInput
import com.ixsanex.modern.features.profile.networking.model.VendorsListModel
import com.ixsanex.modern.features.profile.networking.service.MarketingService
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui.SortsOptions

class MarketingRepo(private val marketingService: MarketingService) {

    /**
     * Fetches one page of links, 20 entries by default; the null search, sort and vendor filters
     * are passed on unchanged inside the request object.
     */
    suspend fun marketingLinks(
        page: Int,
        count: Int = 20,
        search: String? = null,
        mode: SortsOptions? = null,
        vendorId: String? = null
    ): Result<MarketingLinksModel> {
        return kotlin.runCatching {
            // The arguments are positional, and vendorId comes before mode here, unlike in this
            // method's parameter list, so any change to the constructor's parameter order must be
            // matched here.
            val marketingLinksRequestInput = MarketingLinksRequestInput(
                page,
                count,
                search,
                vendorId,
                mode,
            )
            marketingService.getMarketingLinks(
                marketingLinksRequestInput,
                AuthenticationHelper.setHeader()
            )
        }
    }

    suspend fun marketingReferrals(page: Int): Result<MarketingReferralsModel> {
        return kotlin.runCatching {
            // The page size is left at the service's default.
            marketingService.getMarketingReferrals(
                page,
                userAuth = AuthenticationHelper.setHeader()
            )
        }
    }

    suspend fun marketingSubsets(page: Int): Result<MarketingSubsetsModel> {
        return kotlin.runCatching {
            marketingService.getMarketingSubsets(
                page,
                userAuth = AuthenticationHelper.setHeader()
            )
        }
    }

    /**
     * A null parentId is still sent inside the request object; a successful call yields
     * Result<Unit>.
     */
    suspend fun saveParentId(parentId: String?): Result<Unit> {
        return kotlin.runCatching {
            val saveParentIdRequestInput = SaveParentIdRequestInput(parentId)
            marketingService.saveParentId(saveParentIdRequestInput, AuthenticationHelper.setHeader())
        }
    }

    /**
     * Vendors are fetched by page number only, the same way as referrals and subsets.
     */
    suspend fun vendorsList(page: Int): Result<VendorsListModel> {
        return kotlin.runCatching {
            marketingService.getVendorsList(
                page,
                userAuth = AuthenticationHelper.setHeader()
            )
        }
    }
}
