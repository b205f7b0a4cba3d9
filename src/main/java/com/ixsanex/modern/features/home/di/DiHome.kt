package com.ixsanex.modern.features.home.di

import com.ixsanex.modern.Ktor.createHttpClient
import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.home.networking.repo.HomeRepo

object DiHome {
    /**
     * The default is true. Each call builds a new Ktorfit and HttpClient, so separate repos share
     * neither.
     */
    fun homeRepo(isWoocommerceApi: Boolean = true) = HomeRepo(
        homeService = injectHomeService(createKtorfit(isWoocommerceApi)),
        httpClient = injectHttpClient(createHttpClient())
    )
}
