/*
 * Holds the decoded app-info response: a numeric status plus a Data payload of app setting
 * strings, slides, site stats and top referrer and vendor lists. Every property has a default, so
 * kotlinx.serialization falls back to empty strings, empty lists, zero or a default nested object
 * when a key is absent.
 */
package com.ixsanex.modern.features.splash.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppInfoModel (
    val data: Data = Data(),
    val status: Int = 0
){
    /**
     * The SerialName annotations map the payload's snake_case keys onto camelCase properties;
     * unannotated properties such as slides and stats use their own names as keys.
     */
    @Serializable
    data class Data (
        @SerialName("app_banner")
        val appBanner: String = "",

        @SerialName("app_blog_cat")
        val appBlogCat: String = "",

        @SerialName("app_color")
        val appColor: String = "",

        @SerialName("app_product_cat")
        val appProductCat: String = "",

        @SerialName("app_rtl")
        val appRtl: String = "",

        @SerialName("app_stats_box")
        val appStatsBox: String = "",

        @SerialName("app_top_banner")
        val appTopBanner: String = "",

        @SerialName("app_upgrade_ref")
        val appUpgradeRef: String = "",

        @SerialName("app_upgrade_sell")
        val appUpgradeSell: String = "",

        val slides: List<Slide> = listOf(),
        val stats: Stats = Stats(),

        @SerialName("top_referrers")
        val topReferrers: List<TopReferrer> = listOf(),

        @SerialName("top_vendors")
        val topVendors: List<TopVendor> = listOf()
    ){
        @Serializable
        data class Slide (
            val img: String = "",
            val txt: String = "",
            val url: String = ""
        )

        /**
         * Counts arrive as strings, except usersCnt, which is decoded as an Int and defaults to 0.
         */
        @Serializable
        data class Stats (
            @SerialName("comments_cnt")
            val commentsCnt: String = "",

            @SerialName("posts_cnt")
            val postsCnt: String = "",

            @SerialName("products_cnt")
            val productsCnt: String = "",

            @SerialName("sales_cnt")
            val salesCnt: String = "",

            @SerialName("tickets_cnt")
            val ticketsCnt: String = "",

            @SerialName("users_cnt")
            val usersCnt: Int = 0
        )

        /**
         * Both fields are kept as strings, so callers must parse cnt before comparing counts
         * numerically.
         */
        @Serializable
        data class TopReferrer (
            val cnt: String = "",

            @SerialName("ref_user_id")
            val refUserId: String = ""
        )

        @Serializable
        data class TopVendor (
            val cnt: String = "",

            @SerialName("user_id")
            val userId: String = ""
        )
    }
}
