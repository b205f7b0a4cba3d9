/*
 * Assembles a CategoriesRepo by hand, chaining createKtorfit into injectCategoriesService and
 * passing the resulting service to the repo.
 */
package com.ixsanex.modern.features.categorize.groups.di

import com.ixsanex.modern.Ktor.createKtorfit
import com.ixsanex.modern.features.categorize.groups.networking.repo.CategoriesRepo

object DiCategorize {
    /**
     * Each call builds a new Ktorfit, service and repo; nothing is cached.
     */
    fun categorizeRepo(): CategoriesRepo {
        return CategoriesRepo(
            injectCategoriesService(createKtorfit())
        )
    }
}
