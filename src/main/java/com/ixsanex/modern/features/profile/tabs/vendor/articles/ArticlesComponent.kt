/*
 * Declares which view models the vendor articles tab reads, so callers reach all four as plain
 * properties without knowing how they are created or kept.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles

import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.profile.tabs.vendor.articles.viewmodel.ArticlesViewModel
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel

interface ArticlesComponent {
    val articlesViewModel: ArticlesViewModel
    val categorizeViewModel: CategorizeViewModel
    val profileRemoteViewModel: ProfileRemoteViewModel
    val productsViewModel: ProductsViewModel
}
