/*
 * Helpers for building HomeRepo: one creates a HomeService from a Ktorfit via createHomeService,
 * and the other returns the given HttpClient unchanged.
 */
package com.ixsanex.modern.features.home.di

import com.ixsanex.modern.features.home.networking.service.HomeService
import com.ixsanex.modern.features.home.networking.service.createHomeService
import de.jensklingenberg.ktorfit.Ktorfit
import io.ktor.client.HttpClient

internal fun injectHomeService(ktorfit: Ktorfit): HomeService =
    ktorfit.createHomeService()

internal fun injectHttpClient(httpClient: HttpClient): HttpClient = httpClient
