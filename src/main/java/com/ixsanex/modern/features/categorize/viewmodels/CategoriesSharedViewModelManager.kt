/*
 * Keeps one CategoriesSharedViewModel for the process, so every caller shares the same selection
 * state.
 */
package com.ixsanex.modern.features.categorize.viewmodels

object CategoriesSharedViewModelManager {

    private val categoriesSharedViewModel = CategoriesSharedViewModel()

    fun categoriesSharedModel(): CategoriesSharedViewModel = categoriesSharedViewModel
}
