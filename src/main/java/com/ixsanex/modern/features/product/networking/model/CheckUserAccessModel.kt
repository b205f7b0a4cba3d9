/*
 * Holds an access-check response. Every field is nullable with a null default, so input that lacks
 * any key still decodes, and that field is left null.
 */
package com.ixsanex.modern.features.product.networking.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckUserAccessModel(
    val
    data: Data? = null,
    val
    status: Int? = null,
) {

    @Serializable
    data class Data(
        val
        access: Boolean? = null,
        val
        purchased: Boolean? = null,
    )

}
