/*
 * Builds a chapter-id callback that passes each id unchanged to ProductsViewModel.deleteChapter.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel

fun deleteChapterAction(productsViewModel: ProductsViewModel) = { chapterId: String ->
    productsViewModel.deleteChapter(chapterId)
}
