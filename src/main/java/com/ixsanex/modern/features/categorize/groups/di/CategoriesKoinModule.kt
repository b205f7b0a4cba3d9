/*
 * Builds the CategorizeService by passing the given Ktorfit instance to its
 * createCategorizeService extension; DiCategorize supplies a fresh Ktorfit.
 */
package com.ixsanex.modern.features.categorize.groups.di

import com.ixsanex.modern.features.categorize.groups.networking.service.CategorizeService
import com.ixsanex.modern.features.categorize.groups.networking.service.createCategorizeService
import de.jensklingenberg.ktorfit.Ktorfit

internal fun injectCategoriesService(ktorfit: Ktorfit): CategorizeService =
    ktorfit.createCategorizeService()
