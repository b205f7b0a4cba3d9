/*
 * Implements CoursesComponent by delegating ComponentContext to the given context and taking each
 * view model from its instance keeper. Each view model therefore lives as long as the component,
 * not as long as any single UI composition.
 */
package com.ixsanex.modern.features.profile.tabs.customer.courses

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.SharedViewModelsManager
import com.ixsanex.modern.features.profile.tabs.customer.courses.viewmodel.CourseViewModel

class CoursesComponentImpl(componentContext: ComponentContext) : CoursesComponent,
    ComponentContext by componentContext {

    /**
     * getOrCreate keys on the type, so every read of this getter after the first returns the same
     * retained CourseViewModel rather than building a new one.
     */
    override val coursesViewModel: CourseViewModel
        get() = instanceKeeper.getOrCreate { CourseViewModel() }
    override val shoppingCardViewModel: ShoppingCardViewModel
        get() = instanceKeeper.getOrCreate { ShoppingCardViewModel() }
    /**
     * The factory runs only on the first read, so it keeps whatever object SharedViewModelsManager
     * holds at that moment; later reads return that kept object.
     */
    override val productViewModel : ProductViewModel
        get() = instanceKeeper.getOrCreate{SharedViewModelsManager.productViewModel}
}
