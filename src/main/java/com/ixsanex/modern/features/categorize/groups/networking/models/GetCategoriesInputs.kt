/*
 * Serializable request inputs that carry an id (empty by default) and a CategoriesType under the
 * serial names id and type.
 */
package com.ixsanex.modern.features.categorize.groups.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCategoriesInputs(
    @SerialName("id") val id: String = "",
    @SerialName("type") val categoryType: CategoriesType
)
