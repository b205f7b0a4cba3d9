/*
 * Declares what the categorized-items screen can reach: the view models it reads and the
 * navigation actions it triggers. Implementations decide where each view model instance comes from
 * and where the product, post and back actions lead.
 */
package com.ixsanex.modern.features.categorize.items

import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.categorize.items.viewmodels.CategoriesItemViewModel
import com.ixsanex.modern.features.categorize.viewmodels.CategoriesSharedViewModel
import com.ixsanex.modern.features.home.viewmodel.HomeViewModel
import com.ixsanex.modern.features.post.viewmodel.PostSharedViewModel
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel

interface ItemsComponent {

    val shoppingCardViewModel: ShoppingCardViewModel


    val categoriesSharedViewModel: CategoriesSharedViewModel
    val categoriesItemViewModel: CategoriesItemViewModel
    val postSharedViewModel: PostSharedViewModel
    val productViewModel: ProductViewModel

    val homeViewModel: HomeViewModel

    fun onNavigateToProductDetails()

    fun onNavigateToPostDetails()

    /**
     * Back handling belongs to the implementation, which may change screen state before leaving.
     */
    fun onBackPressed()

}
