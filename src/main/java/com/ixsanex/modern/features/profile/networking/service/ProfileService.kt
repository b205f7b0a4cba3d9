/*
 * Gathers the account calls behind the profile area: stats, file upload, announcements, wallet
 * transactions, plans and their history, bookmarks, feedback, the profile itself and attaching an
 * order id. All are POSTs that put the caller's header map on the request. Paging is passed as
 * paged and count query parameters, mostly with defaults. Reply handling differs in a few places:
 * getProfile returns a Ktorfit Response, while saveProfile and removeProductFromBookmark return
 * nothing.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.features.profile.networking.model.BookmarksListModel
import com.ixsanex.modern.features.profile.networking.model.NotificationDetailsModel
import com.ixsanex.modern.features.profile.networking.model.NotificationsModel
import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.PlansHistoryModel
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.networking.model.TransactionsModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.profile.networking.model.VendorFeedbackModel
import com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo
import com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput
import com.ixsanex.modern.features.profile.ui.editProfile.ui.UserStatsInput
import de.jensklingenberg.ktorfit.Response
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query
import io.ktor.client.request.forms.MultiPartFormDataContent

interface ProfileService {

    @POST("user/stats")
    suspend fun getStats(
        @HeaderMap params: Map<String, String>,
        @Body userStatsInput: UserStatsInput
    ): StatsModel

    /**
     * The multipart body is built by the caller as MultiPartFormDataContent and sent as is, so
     * part names and boundaries come from that object.
     */
    @POST("upload/file")
    suspend fun upload(
        @HeaderMap params: Map<String, String>,
        @Body file: MultiPartFormDataContent
    ): UploadModel

    /**
     * Every parameter except the header map is nullable with a null default, so a call with
     * headers alone is valid.
     */
    @POST("announces/list")
    suspend fun getNotifications(
        @Query("paged") page: Int? = null,
        @Query("count") count: Int? = null,
        @Query("status") status: String? = null,
        @HeaderMap header: Map<String, String>,
    ): NotificationsModel

    @POST("announces/details")
    suspend fun notificationDetail(
        @Query("announce_id") notificationId: Int,
        @HeaderMap header: Map<String, String>
    ): NotificationDetailsModel

    /**
     * type has no default and must always be given. Page 1 with 100 entries is the default window.
     */
    @POST("wallet/search")
    suspend fun getTransactions(
        @Query("paged") page: Int = 1,
        @Query("count") count: Int = 100,
        @Query("type") type: Int,
        @HeaderMap header: Map<String, String>
    ): TransactionsModel

    @POST("get/plans")
    suspend fun getPlans(
        @HeaderMap params: Map<String, String>
    ): PlansModel


    @POST("subscribe/history")
    suspend fun getPlansHistory(
        @Query("paged") page: Int = 1,
        @Query("count") count: Int = 100,
        @HeaderMap header: Map<String, String>
    ): PlansHistoryModel

    @POST("bookmark/search")
    suspend fun getBookmarks(
        @HeaderMap header: Map<String, String>,
    ): BookmarksListModel

    @POST("comments/me")
    suspend fun feedbacks(
        @Query("paged") page: Int = 1,
        @Query("count") count: Int = 40,
        @HeaderMap header: Map<String, String>,
    ): VendorFeedbackModel

    @POST("bookmark/remove")
    suspend fun removeProductFromBookmark(
        @Query("post_id") postId: Int,
        @HeaderMap header: Map<String, String>
    )

    /**
     * Wrapping the result in Response lets the caller read the HTTP status along with the decoded
     * ProfileModel, instead of receiving only the model.
     */
    @POST("user/profile/get")
    suspend fun getProfile(
        @HeaderMap userAuth: Map<String, String>
    ): Response<ProfileModel>

    @POST("order/attach")
    suspend fun registerOrderId(
        @HeaderMap header: Map<String, String>,
        @Body registerOrderInput: RegisterOrderInput
    ): OkModel

    /**
     * The fixed Content-Type header marks the BasicProfileInfo body as JSON; it is the only method
     * in this interface that declares a header this way.
     */
    @Headers("Content-Type: application/json")
    @POST("user/profile/save")
    suspend fun saveProfile(
        @HeaderMap userAuth: Map<String, String>,
        @Body profileInfo: BasicProfileInfo
    )

}
