/*
 * Defines the search screen's contract: callbacks to go back or open product and post details,
 * plus the view models the screen reads.
 */
package com.ixsanex.modern.features.search

import com.ixsanex.modern.features.post.viewmodel.PostSharedViewModel
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.features.search.viewmodel.SearchViewModel

interface SearchComponent {

    fun onPopToBack()

    fun onNavigateToProductDetails()

    fun onNavigateToPostDetails()

    val searchViewModel: SearchViewModel

    val productViewModel: ProductViewModel

    val postSharedViewModel: PostSharedViewModel
}
