/*
 * Declares the Ktorfit contract for loading categories: one suspending POST whose optional inputs
 * become the request body.
 */
package com.ixsanex.modern.features.categorize.groups.networking.service

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.POST

interface CategorizeService {
    /**
     * The path is relative, and the implementing class prefixes it with the converter's base URL.
     */
    @POST("get/categories")
    suspend fun getCategories(@Body getCategoriesInputs: GetCategoriesInputs?): CategoriesModel
}
