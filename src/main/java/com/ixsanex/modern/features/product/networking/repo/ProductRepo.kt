/*
 * Wraps each ProductService call in runCatching, so any exception thrown by the service comes back
 * to the caller as Result.failure instead of propagating. Most calls attach the header returned by
 * AuthenticationHelper.setHeader(), which is called again on every request. The two comment calls
 * are sent without it. The class keeps no state besides the service, so its methods can be called
 * in any order.
 */
package com.ixsanex.modern.features.product.networking.repo

import com.ixsanex.modern.common.AuthenticationHelper
import com.ixsanex.modern.features.product.networking.model.CheckUserAccessModel
import com.ixsanex.modern.features.product.networking.model.CommentsModel
import com.ixsanex.modern.features.product.networking.model.PostOrProductIdInputModel
import com.ixsanex.modern.features.product.networking.model.ProductArticlesModel
import com.ixsanex.modern.features.product.networking.model.ProductAuthorModel
import com.ixsanex.modern.features.product.networking.model.RateProductInputModel
import com.ixsanex.modern.features.product.networking.model.RatingModel
import com.ixsanex.modern.features.product.networking.model.SendCommentInputs
import com.ixsanex.modern.features.product.networking.service.ProductService
import com.ixsanex.modern.features.profile.networking.model.StatsModel

class ProductRepo(private val productService: ProductService) {

    /**
     * The id is sent inside a PostOrProductIdInputModel body rather than as a bare argument, as
     * getProductArticles also does.
     */
    suspend fun getProductAuthor(productId : Int): Result<ProductAuthorModel> = runCatching {
            productService.getProductAuthor(
                PostOrProductIdInputModel(productId),
                AuthenticationHelper.setHeader(),
            )
    }

    suspend fun getProductArticles(productId : Int): Result<ProductArticlesModel> = runCatching {
        productService.getProductArticles(
            PostOrProductIdInputModel(productId),
            AuthenticationHelper.setHeader(),
        )
    }


    /**
     * Unlike most calls in this class, no header is passed here.
     */
    suspend fun postComment(commentDetail: SendCommentInputs): Result<Unit> = runCatching {
        productService.sendComment(commentDetail)
    }

    /**
     * The product id is passed as postId, so products and posts share this comment request. For
     * example, productId 42 becomes PostOrProductIdInputModel(postId = 42).
     */
    suspend fun getComments(productId: Int): Result<CommentsModel> = runCatching {
        productService.getPostComments(PostOrProductIdInputModel(postId = productId))
    }

    /**
     * The rate is forwarded as given, with no range check in this method.
     */
    suspend fun rateProduct(productOrPostId: Int, rate: Float): Result<RatingModel> = runCatching {
        productService.rateProduct(
            RateProductInputModel(postId = productOrPostId, rate = rate),
            AuthenticationHelper.setHeader(),
        )
    }

    /**
     * Unlike the body-based calls, the id goes to the service directly as an Int.
     */
    suspend fun addToBookmarks(productId: Int): Result<Unit> = runCatching {
        productService.addToBookmark(productId, AuthenticationHelper.setHeader())
    }

    suspend fun checkUserAccess(productId: Int): Result<CheckUserAccessModel> = runCatching {
        productService.checkUserAccess(productId, AuthenticationHelper.setHeader())
    }

    /**
     * vendorId is a String, unlike the Int ids used by the other methods.
     */
    suspend fun getVendorStats(vendorId: String): Result<StatsModel> = runCatching {
        productService.getStats(vendorId, AuthenticationHelper.setHeader())
    }

    /**
     * Because the return type is Result<Unit>, callers learn only whether getProductRef succeeded
     * or failed.
     */
    suspend fun getProductsRefs(productId: String): Result<Unit> = runCatching {
        productService.getProductRef(productId, AuthenticationHelper.setHeader())
    }

}
