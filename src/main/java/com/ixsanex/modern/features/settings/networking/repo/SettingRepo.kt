/*
 * Wraps SettingService calls for account upgrade, file upload, statistics and upgrade status,
 * returning each outcome as a Result instead of throwing. Each method first gets header values
 * from AuthenticationHelper.setHeader() and passes them as the service call's first argument. The
 * repository keeps no state between calls and imposes no call order itself.
 */
package com.ixsanex.modern.features.settings.networking.repo

import com.ixsanex.modern.common.AuthenticationHelper
import com.ixsanex.modern.features.profile.networking.model.OkModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.settings.networking.model.UpgradeAccountStepOneInputs
import com.ixsanex.modern.features.settings.networking.model.UpgradeStatusModel
import com.ixsanex.modern.features.settings.networking.service.SettingService

import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent

import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class SettingRepo(private val settingService: SettingService) {

    /**
     * Header values are fetched inside runCatching, so a failure in setHeader also ends up as a
     * failed Result.
     */
    suspend fun upgradeData(): Result<UpgradeStatusModel> = runCatching {
        val hashedValues = AuthenticationHelper.setHeader()
        settingService.upgradeData(hashedValues)
    }

    suspend fun upgradeStepOne(upgradeAccountStepOneInputs: UpgradeAccountStepOneInputs?): Result<OkModel> =
        runCatching {
            val hashedValues = AuthenticationHelper.setHeader()
            // A null input throws at the non-null assertion inside runCatching, so the caller gets
            // a failed Result and the service is not called.
            settingService.upgradeAccountStepOne(hashedValues, upgradeAccountStepOneInputs!!)
        }

    suspend fun upgradeStepTwo(idCardFile: String?, shenaFile: String?): Result<OkModel> =
        runCatching {
            val hashedValues = AuthenticationHelper.setHeader()
            // If either file argument is null, the Result fails before any request is sent.
            settingService.upgradeAccountStepTwo(hashedValues, idCardFile!!, shenaFile!!)
        }

    suspend fun uploadFile(fileByteArray: ByteArray?, fileName: String?): Result<UploadModel> =
        runCatching {

            // The bytes are sent as one part named file, and the file name goes in that part's
            // Content-Disposition header.
            val formData = MultiPartFormDataContent(
                formData {
                    append("file", fileByteArray!!, Headers.build {
                        append(HttpHeaders.ContentType, "multipart")
                        append(HttpHeaders.ContentDisposition, "filename=$fileName")
                    })
                }
            )

            val hashedValues = AuthenticationHelper.setHeader()
            settingService.upload(hashedValues, formData)
        }

    suspend fun userStats(): Result<StatsModel> =
        runCatching {
            val hashedValues = AuthenticationHelper.setHeader()
            settingService.getStats(hashedValues)
        }
}
