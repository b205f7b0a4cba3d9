/*
 * Models an upload response: a nested object holding the file id and URL, plus an optional status;
 * keys missing from the JSON take the declared defaults.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadModel(
    val `data`: Data = Data(),
    val status: Int? = null
) {
    @Serializable
    data class Data(
        @SerialName("file_id")
        val fileId: Int = 0,
        @SerialName("file_url")
        val fileUrl: String = ""
    )
}
