/*
 * Defines how a transactions response decodes with kotlinx.serialization: a nullable status plus a
 * Data block holding balance, paging, minimum withdrawal and a list of Item entries. Every
 * property has a default, so a missing key decodes to that default instead of failing.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionsModel(
    val data: Data = Data(),
    val status: Int? = null
) {
    /**
     * The page total arrives as a String, while the balance, count and minimum withdrawal arrive
     * as Int.
     */
    @Serializable
    data class Data(
        @SerialName("all_pages")
        val allPages: String = "",
        val balance: Int = 0,
        val count: Int = 0,
        val items: List<Item> = listOf(),
        @SerialName("min_withdrawal")
        val minWithdrawal: Int = 0
    )

    /**
     * The amount is kept as text and defaults to "0". Track is the only numeric field and uses
     * Long.
     */
    @Serializable
    data class Item(
        val amount: String = "0",
        val date: String = "",
        val id: String = "",
        val status: String = "",
        val text: String = "",
        val time: String = "",
        val track: Long = 0L,
        val type: String = "",
        @SerialName("type_fa")
        val typeFa: String = ""
    )
}
