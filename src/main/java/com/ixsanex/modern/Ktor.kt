/*
 * Builds the Ktor HTTP clients and Ktorfit instances that the generated API services run on.
 * createKtorfit calls BasicInfoReader.readConfigFile on every call, picks either the app API path
 * or the WooCommerce path, and wraps a client from createHttpClient. The WooCommerce variant
 * reconfigures that client to throw on error answers and to send basic auth. Nothing is cached
 * here, so each call produces a new client and a new Ktorfit.
 */
package com.ixsanex.modern

import com.ixsanex.modern.core.base.BasicInfoReader
import de.jensklingenberg.ktorfit.Ktorfit
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.basicAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The app's HTTP clients for its one site (config.json: base_url, api_key, api_secret, mlmApi, woocommerceApi).
 * The OkHttp engine comes from the class path.
 */
object Ktor {
    /**
     * ignoreUnknownKeys lets the models declare only the keys they use, and isLenient accepts
     * loosely formatted JSON such as unquoted strings.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * A plain client: JSON both ways (the generated services set a body but no Content-Type, which Ktor's
     * content negotiation needs), no base URL, no authentication. Non-2xx answers are returned, not thrown,
     * so callers can read Response.status.
     */
    fun createHttpClient(): HttpClient = HttpClient {
        expectSuccess = false
        install(ContentNegotiation) { json(json) }
        defaultRequest { contentType(ContentType.Application.Json) }
    }

    /**
     * A Ktorfit for the app's own API ({base_url}{mlmApi}); with [requireToken] = true, for the store's
     * WooCommerce API ({base_url}{woocommerceApi}) authenticated with the consumer key and secret.
     * Both base URLs end with '/', as the generated services append their paths to them.
     */
    fun createKtorfit(requireToken: Boolean? = false): Ktorfit {
        val info = BasicInfoReader.readConfigFile()
        // requireToken is nullable, and only an exact true selects the store client, so null
        // behaves like false.
        val client = if (requireToken == true) {
            // The store's answers are read as models only, so an error answer fails the call instead of
            // decoding as an empty model.
            createHttpClient().config { expectSuccess = true; defaultRequest { basicAuth(info.apiKey, info.apiSecret) } }
        } else {
            createHttpClient()
        }
        val api = if (requireToken == true) info.woocommerceApi else info.mlmApi
        // The two parts are joined as they are, with no separator added: a base "a/" and a path
        // "b/" give "a/b/".
        return Ktorfit.Builder().baseUrl(info.baseUrl + api).httpClient(client).build()
    }
}
