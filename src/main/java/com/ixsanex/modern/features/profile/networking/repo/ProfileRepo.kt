/*
 * Wraps profile, plan, bookmark, notification and feedback endpoints so that every call returns a
 * Kotlin Result instead of throwing. Most methods build an auth header with
 * AuthenticationHelper.setHeader and pass it to the matching ProfileService call, all inside
 * runCatching, so a failure while building the header or making the call becomes Result.failure.
 * uploadFileWithProgress is the one path that skips ProfileService: it reads the config and builds
 * a raw Ktor request on the injected HttpClient, so it can report upload progress. The two
 * constructor dependencies are only read, and no method depends on another being called first.
 */
package com.ixsanex.modern.features.profile.networking.repo

import com.ixsanex.modern.common.AuthenticationHelper
import com.ixsanex.modern.core.base.BasicInfoReader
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
import com.ixsanex.modern.features.profile.networking.service.ProfileService
import com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo
import com.ixsanex.modern.features.profile.networking.model.RegisterOrderInput
import com.ixsanex.modern.features.profile.ui.editProfile.ui.UserStatsInput

import de.jensklingenberg.ktorfit.Response

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.statement.HttpStatement
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

class ProfileRepo(private val profileService: ProfileService, private val httpClient: HttpClient) {

    /**
     * Returns the ktorfit Response wrapper rather than only the body, so the caller can inspect
     * status and headers as well as the ProfileModel.
     */
    suspend fun profileInfo(): Result<Response<ProfileModel>> {
        return runCatching  {
            val header = AuthenticationHelper.setHeader()
            return@runCatching profileService.getProfile(header)
        }
    }

    /**
     * Whatever the service returns is discarded, so success here means only that no exception was
     * thrown.
     */
    suspend fun saveProfile(info: BasicProfileInfo): Result<Unit> {
        return runCatching  {
            val header = AuthenticationHelper.setHeader()
            profileService.saveProfile(header, info)
            return@runCatching
        }
    }

    /**
     * Builds a single multipart part under the key "file" that holds the raw bytes, with fileName
     * placed unchanged into the Content-Disposition header.
     */
    suspend fun uploadFile(fileByteArray: ByteArray, fileName: String): Result<UploadModel> {
        return runCatching {
            val multiPart = MultiPartFormDataContent(
                formData{
                    append(
                        key = "file", value = fileByteArray, headers = Headers.build {
                            append(
                                HttpHeaders.ContentType, "multipart"
                            )
                            append(
                                HttpHeaders.ContentDisposition,
                                "filename=$fileName"
                            )
                        }
                    )
                }
            )

            val header = AuthenticationHelper.setHeader()
            return@runCatching profileService.upload(header, multiPart)
        }
    }

    /**
     * progressListener receives Ktor's running total of bytes sent and the content length, in that
     * order, for each upload progress event.
     */
    suspend fun uploadFileWithProgress(fileByteArray: ByteArray, fileName: String, progressListener: (Long, Long)->Unit): Result<UploadModel> {
        return runCatching {
            val config = BasicInfoReader.readConfigFile()


            // The parts are joined with no separator added, so the config values must carry their
            // own slashes: baseUrl "B/" and mlmApi "m/" give "B/m/upload/file".
            val url = "${config.baseUrl}${config.mlmApi}upload/file"

            val request = HttpRequestBuilder().apply {


                url(url)
                headers {
                    // The token goes straight into the Authorization header because this request
                    // does not pass through ProfileService, which otherwise takes the header that
                    // setHeader builds.
                    append(HttpHeaders.Authorization, AuthenticationHelper.getAuthorizationToken())
                }

                // Same part layout as uploadFile, but with a fixed boundary string that separates
                // the parts in the body.
                val multiPart = MultiPartFormDataContent(
                    formData{
                        append(
                            key = "file", value = fileByteArray, headers = Headers.build {
                                append(
                                    HttpHeaders.ContentType, "multipart"
                                )
                                append(
                                    HttpHeaders.ContentDisposition,
                                    "filename=$fileName"
                                )
                            }
                        )
                    },
                    boundary = "WebAppBoundary"
                )
                setBody(multiPart)
                // Registers the progress callback on this request only, so other calls on the
                // shared HttpClient report nothing.
                onUpload { bytesSentTotal, contentLength ->
                    progressListener(bytesSentTotal, contentLength)
                }
                // Setting the method last is harmless, because the builder is only read when the
                // statement executes.
                method = HttpMethod.Post
            }

            // execute sends the built request, and body<UploadModel>() decodes the response; a
            // network or decoding error surfaces as Result.failure through runCatching.
            val statement = HttpStatement(request, httpClient)
            statement.execute()
                .body<UploadModel>()
        }
    }

    suspend fun getProfileStats(userId: String): Result<StatsModel>{
        return runCatching {
            val header = AuthenticationHelper.setHeader()
            // The user id travels in a UserStatsInput request body rather than in the URL.
            val input = UserStatsInput(userId)

            return@runCatching  profileService.getStats(header, input)
        }
    }

    suspend fun getPlans(): Result<PlansModel> {
        return runCatching {
            val header = AuthenticationHelper.setHeader()

            return@runCatching profileService.getPlans(header)
        }
    }

    suspend fun registerOrderId(orderId: String): Result<OkModel> {
        return runCatching {
            val header = AuthenticationHelper.setHeader()
            // The order id is wrapped in a RegisterOrderInput body, and the service reply comes
            // back as an OkModel.
            val input = RegisterOrderInput(orderId)
            return@runCatching  profileService.registerOrderId(header, input)
        }
    }

    suspend fun getBookmarks(): Result<BookmarksListModel> {
        return runCatching {
            val headers = AuthenticationHelper.setHeader()
            return@runCatching profileService.getBookmarks(headers)
        }
    }

    suspend fun removeBookmark(postId: Int): Result<Unit> {
        return runCatching {
            val header = AuthenticationHelper.setHeader()
            // postId is passed before the header, matching the parameter order of
            // removeProductFromBookmark; the reply is discarded, as in saveProfile.
            profileService.removeProductFromBookmark(postId, header)
            return@runCatching
        }
    }

    suspend fun plansHistory(): Result<PlansHistoryModel> {
        return runCatching {
            val header = AuthenticationHelper.setHeader()
            return@runCatching profileService.getPlansHistory(header = header)
        }
    }

    suspend fun transactions(type: Int): Result<TransactionsModel> {
        return runCatching {
            val header = AuthenticationHelper.setHeader()
            // type is passed to the service unchanged; this method sets no range on it.
            return@runCatching profileService.getTransactions(type = type, header = header)
        }
    }

    suspend fun unreadNotificationCount(): Result<Int>{
        return runCatching {
            val header = AuthenticationHelper.setHeader()
            // Asks only for notifications with status "unseen" and keeps just data.count, dropping
            // the rest of the response.
            return@runCatching profileService.getNotifications(status = "unseen", header = header).data.count
        }
    }

    suspend fun notificationList(page: Int): Result<NotificationsModel> {
        return runCatching {
            val headers = AuthenticationHelper.setHeader()
            // Page size is fixed at 50, so page n asks the service for the n-th block of 50
            // notifications.
            return@runCatching profileService.getNotifications(page, 50, header = headers)
        }
    }

    suspend fun notificationDetails(notificationId: Int): Result<NotificationDetailsModel> {
        return runCatching {
            val header = AuthenticationHelper.setHeader()
            return@runCatching profileService.notificationDetail(notificationId, header)
        }
    }

    suspend fun feedbacks(page: Int): Result<VendorFeedbackModel> {
        return runCatching {
            val headers = AuthenticationHelper.setHeader()
            // Only the page number is passed; the header is named because it follows the page
            // argument.
            return@runCatching profileService.feedbacks(page, header = headers)
        }
    }
}
