/*
 * Loads connection settings for the app from a JSON resource named config into a BasicInfo. Any
 * failure while reading or decoding returns an instance that holds only default values.
 */
package com.ixsanex.modern.core.base

import com.ixsanex.modern.resources.ResourceReader
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// JSON file without extension
private const val CONFIG_FILE = "config"

// Default API paths
private const val MLM_API = "wp-json/mlm-api/v1/"
private const val WOOCOMMERCE_API = "wp-json/wc/v3/"

/**
 * JSON keys use snake_case through SerialName. The two API path fields have no SerialName, so they
 * match their property names, and any missing key keeps its default.
 */
@Serializable
data class BasicInfo(
    @SerialName("base_url")
    val baseUrl : String = "",
    @SerialName("api_key")
    val apiKey : String = "",
    @SerialName("api_secret")
    val apiSecret : String = "",
    @SerialName("app_name")
    val appName : String = "",
    val mlmApi : String = MLM_API,
    val woocommerceApi : String = WOOCOMMERCE_API,
)

object BasicInfoReader {

     fun readConfigFile(): BasicInfo {
        return try {
            val fileContents = ResourceReader().readJsonResource(CONFIG_FILE)

            // Convert the JSON string to an object using kotlinx.serialization
            val decodeFromStringFormat = Json.Default
            // Json.Default rejects unknown keys, so an extra key in the file throws and the
            // defaults are returned.
            decodeFromStringFormat.decodeFromString(BasicInfo.serializer(), fileContents)
        } catch (e: Exception) {
            println("Config file exception : ${e.message}")
            BasicInfo()
        }
    }
}
