/*
 * Turns a Ktorfit instance into a ProductService through the createProductService extension. The
 * function is internal, so only code in the same module can call it.
 */
@file:JvmName("DiProductKt")

package com.ixsanex.modern.features.product.di

import com.ixsanex.modern.features.product.networking.service.ProductService
import com.ixsanex.modern.features.product.networking.service.createProductService
import de.jensklingenberg.ktorfit.Ktorfit

internal fun injectProductService(ktorfit: Ktorfit) = ktorfit.createProductService()
