/*
 * Each productRepo call builds a new ProductRepo around a service created from whatever
 * createKtorfit returns.
 */
package com.ixsanex.modern.features.product.di

import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.product.networking.repo.ProductRepo

object DiProduct {

    fun productRepo() = ProductRepo(injectProductService(createKtorfit()))

}
