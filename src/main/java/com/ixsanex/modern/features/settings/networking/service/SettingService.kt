/*
 * Declares the settings endpoints: user stats, a multipart file upload, the upgrade status, and
 * the two upgrade steps. Every call is a POST to a path relative to the Ktorfit base URL. Each
 * call takes a header map that is sent as request headers. Ktorfit annotations say whether each
 * other argument goes into the body or the query, and _SettingServiceImpl builds the matching Ktor
 * requests.
 */
package com.ixsanex.modern.features.settings.networking.service

import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.settings.networking.model.UpgradeAccountStepOneInputs
import com.ixsanex.modern.features.settings.networking.model.UpgradeStatusModel

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.HeaderMap
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

import io.ktor.client.request.forms.MultiPartFormDataContent

interface SettingService {
    @POST("user/stats")
    suspend fun getStats(@HeaderMap params: Map<String, String>): StatsModel

    @POST("upload/file")
    suspend fun upload(
        @HeaderMap params: Map<String, String>,
        @Body file: MultiPartFormDataContent
    ): UploadModel

    @POST("upgrade/data")
    suspend fun upgradeData(@HeaderMap header: Map<String, String>): UpgradeStatusModel

    @POST("upgrade/step/1")
    suspend fun upgradeAccountStepOne(
        @HeaderMap header: Map<String, String>,
        @Body upgradeAccountStepOneInputs: UpgradeAccountStepOneInputs
    ): OkModel

    /**
     * Step two sends no body; both file values go out only as query parameters.
     */
    @POST("upgrade/step/2")
    suspend fun upgradeAccountStepTwo(
        @HeaderMap header: Map<String, String>,
        @Query("melli_file") idCardFile: String,
        @Query("shena_file") shenaFile: String
    ): OkModel
}
