/*
 * Builds a lesson-id callback that forwards each id unchanged to ProductsViewModel.deleteLesson,
 * with no checks.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel

fun deleteLessonAction(
    productsViewModel: ProductsViewModel
) = { lessonId: String ->
    productsViewModel.deleteLesson(lessonId)
}
