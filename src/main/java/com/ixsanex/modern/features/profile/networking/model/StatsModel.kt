/*
 * Kotlinx.serialization models for a profile statistics response: a status code plus a data block
 * of balances, counters, chart points and medals. Every property has a default, so a key absent
 * from the JSON decodes to zero, false, an empty string or list, or a default nested object rather
 * than failing.
 */
package com.ixsanex.modern.features.profile.networking.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StatsModel(
    val data: Data = Data(),
    val status: Int = 0
)
{
    /**
     * The post, product and subset counts are typed as String while the sales count is Int, so
     * code must parse those three before doing arithmetic on them.
     */
    @Serializable
    data class Data(
        val balance: Int = 0,
        @SerialName("chart_data")
        val chartData: List<ChartData> = emptyList(),
        @SerialName("last_withdrawal")
        val lastWithdrawal: Int = 0,
        @SerialName("posts_cnt")
        val postsCnt: String = "",
        @SerialName("products_cnt")
        val productsCnt: String = "",
        @SerialName("profile_fill")
        val profileFill: Int = 0,
        @SerialName("sales_cnt")
        val salesCnt: Int = 0,
        @SerialName("subsets_cnt")
        val subsetsCnt: String = "",
        @SerialName("total_income")
        val totalIncome: Int = 0,
        @SerialName("total_withdrawal")
        val totalWithdrawal: Int = 0,
        @SerialName("verify_status")
        val verifyStatus: Boolean = false,
        val medals: Medals = Medals()
    )

    /**
     * The hyphenated JSON keys are not valid Kotlin identifiers, so SerialName maps them to
     * camel-case properties.
     */
    @Serializable
    data class Medals(
        val vendor: MedalsValue = MedalsValue(),
        @SerialName("sale-income")
        val saleIncome: MedalsValue = MedalsValue(),
        @SerialName("ref-income")
        val refIncome: MedalsValue = MedalsValue(),
        @SerialName("valid-post")
        val validPost: MedalsValue = MedalsValue(),
        @SerialName("valid-product")
        val validProduct: MedalsValue = MedalsValue(),
        @SerialName("valid-comment")
        val validComment: MedalsValue = MedalsValue()
    )

    @Serializable
    data class MedalsValue(
        val value: Int = 0,
        val title: String = ""
    )

    /**
     * The JSON key "in" is a Kotlin keyword, so it is mapped to inX.
     */
    @Serializable
    data class ChartData(
        @SerialName("in")
        val inX: Int = 0,
        val out: Int = 0,
        val time: Int = 0
    )

}
