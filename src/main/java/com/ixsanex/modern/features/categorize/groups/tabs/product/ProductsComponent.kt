/*
 * Gives the products tab screen its two view models: one that loads product categories and one
 * that holds the chosen category.
 */
package com.ixsanex.modern.features.categorize.groups.tabs.product

import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel

interface ProductsComponent {
    val categorizeViewModel: CategorizeViewModel
    val categoriesSharedViewModel: CategoriesSharedViewModel
}
