/*
 * Client for the marketing pages: paged lists of referrals, subsets and vendors, marketing links
 * fetched with a request body, and saving a parent id. Every method is a POST that sends the
 * caller's header map as headers. The list calls default count to 20, so a caller can pass only
 * page and headers.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.MarketingLinksModel
import com.ixsanex.modern.features.profile.networking.model.MarketingLinksRequestInput
import com.ixsanex.modern.features.profile.networking.model.MarketingReferralsModel
import com.ixsanex.modern.features.profile.networking.model.MarketingSubsetsModel
import com.ixsanex.modern.features.profile.networking.model.SaveParentIdRequestInput
import com.ixsanex.modern.features.profile.networking.model.VendorsListModel
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface MarketingService {

    @POST("referrals/list")
    suspend fun getMarketingReferrals(
        @Query("paged") page: Int,
        @Query("count") count: Int = 20,
        @HeaderMap userAuth: Map<String, String>
    ): MarketingReferralsModel

    @POST("subsets/list")
    suspend fun getMarketingSubsets(
        @Query("paged") page: Int,
        @Query("count") count: Int = 20,
        @HeaderMap userAuth: Map<String, String>
    ): MarketingSubsetsModel

    /**
     * Unlike the other list calls, its options are sent as the request body, not as query
     * parameters.
     */
    @POST("links/list")
    suspend fun getMarketingLinks(
        @Body marketingLinksRequestInput: MarketingLinksRequestInput,
        @HeaderMap userAuth: Map<String, String>
    ): MarketingLinksModel

    @POST("vendors/list")
    suspend fun getVendorsList(
        @Query("paged") page: Int,
        @Query("count") count: Int = 20,
        @HeaderMap userAuth: Map<String, String>
    ):VendorsListModel

    /**
     * Declares no return type, so no reply body is decoded into a model, and the caller learns
     * only that the call completed.
     */
    @POST("subsets/parent")
    suspend fun saveParentId(
        @Body saveParentIdRequestInput: SaveParentIdRequestInput,
        @HeaderMap userAuth: Map<String, String>
    )


}
