/*
 * Contract between the subcategory screen and its component: the view models the screen reads and
 * the navigation and back events it sends.
 */
package com.ixsanex.modern.features.categorize.subs

import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel

interface SubsComponent{
    fun onNavigateToCategoriesItem()
    val shoppingCardViewModel: ShoppingCardViewModel
    val categoriesSharedViewModel: CategoriesSharedViewModel
    fun onNavigateToCategoriesChild()

    fun onBackPressed()

}
