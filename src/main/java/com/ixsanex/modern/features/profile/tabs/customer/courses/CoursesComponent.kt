/*
 * Declares what a courses screen component exposes: a course view model, a shopping card view
 * model and a product view model, and nothing else.
 */
package com.ixsanex.modern.features.profile.tabs.customer.courses

import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.profile.tabs.customer.courses.viewmodel.CourseViewModel

interface CoursesComponent {
    val coursesViewModel: CourseViewModel
    val shoppingCardViewModel : ShoppingCardViewModel
    val productViewModel: ProductViewModel

}
