package com.ixsanex.modern.features.home.di

import com.ixsanex.modern.Ktor.createHttpClient
import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.home.networking.repo.HomeRepo

object DiHome {
    /**
     * baseApi = true (the default) is the WooCommerce API, false the app's own API. Each call
     * builds a new Ktorfit and HttpClient, so separate repos share neither.
     */
    fun homeRepo(baseApi: Boolean = true) = HomeRepo(
        homeService = injectHomeService(createKtorfit(baseApi)),
        httpClient = injectHttpClient(createHttpClient())
    )
}
