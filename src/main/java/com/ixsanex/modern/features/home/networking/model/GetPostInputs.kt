/*
 * Holds the serializable post-query inputs, all as strings, with a default count of ten.
 */
package com.ixsanex.modern.features.home.networking.model

import kotlinx.serialization.Serializable

@Serializable
data class GetPostInputs(
        val count: String = "10",
        val category: String = "",
        val keyword: String = "",
        val user_id: String = ""
)
