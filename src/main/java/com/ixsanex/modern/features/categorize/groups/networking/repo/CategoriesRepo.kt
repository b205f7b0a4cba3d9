/*
 * Wraps CategorizeService lookups in Result values so callers get failures back instead of
 * exceptions. Both methods build a GetCategoriesInputs from the same id and type and call
 * getCategories. Any Throwable thrown along the way becomes Result.failure. get4Category also
 * converts the response to a list of CategorizeIdAndName before wrapping it.
 */
package com.ixsanex.modern.features.categorize.groups.networking.repo

import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesType
import com.ixsanex.modern.features.categorize.groups.networking.models.GetCategoriesInputs
import com.ixsanex.modern.features.categorize.groups.networking.service.CategorizeService
import com.ixsanex.modern.features.home.networking.mapper.CategorizeIdAndName
import com.ixsanex.modern.features.home.networking.mapper.get4CategorizeIdAndName

class CategoriesRepo constructor(private val categorizeService: CategorizeService) {
    suspend fun getCategories(id: String = "", categoriesType: CategoriesType): Result<CategoriesModel> {
        return try {
            val inputs = GetCategoriesInputs(id, categoriesType)
            val model = categorizeService.getCategories(inputs)
            Result.success(model)
        }catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun get4Category(id: String = "", categoriesType: CategoriesType): Result<List<CategorizeIdAndName>> {
        return try {
            val inputs = GetCategoriesInputs(id, categoriesType)
            // The conversion runs inside the try, so an exception thrown by
            // get4CategorizeIdAndName also comes back as Result.failure.
            categorizeService.getCategories(inputs).get4CategorizeIdAndName().run {
                Result.success(this)
            }
        }catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
