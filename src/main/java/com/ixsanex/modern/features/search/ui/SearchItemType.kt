/*
 * Sealed union of the three kinds of search result, each wrapping one networking model: a query
 * response, a product, or a post item.
 */
package com.ixsanex.modern.features.search.ui

import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.SearchSuccessResponse

sealed class SearchItemType {
    data class SearchQuery(val searchQuery: SearchSuccessResponse) : SearchItemType()
    data class Product(val product: ProductModel) : SearchItemType()
    data class Post(val post: PostModel.Item) : SearchItemType()
}
