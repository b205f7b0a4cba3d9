/*
 * Declares the contract for a product screen's component: it gives the UI the view models it
 * reads, a navigation stack of tabs, and callbacks for leaving the screen or switching tabs.
 * Implementations decide what each callback does.
 */
package com.ixsanex.modern.features.product

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.home.viewmodel.HomeViewModel
import com.ixsanex.modern.features.player.viewmodel.PlayerViewModel
import com.ixsanex.modern.features.product.tabs.comments.CommentsComponent
import com.ixsanex.modern.features.product.tabs.details.DetailsComponent
import com.ixsanex.modern.features.product.tabs.headlines.HeadlinesComponent
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.product.viewmodel.RemoteProductViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileViewModel

interface ProductComponent {
    val productViewModel: ProductViewModel
    val shoppingCardViewModel: ShoppingCardViewModel
    val homeViewModel: HomeViewModel
    val remoteProductViewModel: RemoteProductViewModel
    val profileViewModel: ProfileViewModel
    val playerViewModel: PlayerViewModel
    /**
     * Observable stack of tab children; the UI renders its active entry as one of the ProductTabs
     * variants.
     */
    val tabs: Value<ChildStack<*, ProductTabs>>

    fun onNavigateToProductDetails()
    fun onNavigateToPlayerScreen()
    fun onNavigateToShoppingCard()
    fun onBackPressed()

    fun openDetailsTab()
    fun openCommentsTab()
    fun openHeadlinesTab()

    /**
     * Sealed, so a when over the active tab must cover Details, Comments and Headlines, each of
     * which carries its own component.
     */
    sealed interface ProductTabs {
        data class Details(val component: DetailsComponent) : ProductTabs
        data class Comments(val component: CommentsComponent) : ProductTabs
        data class Headlines(val component: HeadlinesComponent) : ProductTabs
    }
}
