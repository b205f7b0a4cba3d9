/*
 * Exposes the two view models the blog tab reads: shared category state and the categorize
 * screen's model.
 */
package com.ixsanex.modern.features.categorize.groups.tabs.blog

import com.ixsanex.modern.features.categorize.groups.viewmodel.CategorizeViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel

interface BlogsComponent {
    val categoriesSharedViewModel: CategoriesSharedViewModel
    val categorizeViewModel: CategorizeViewModel
}
