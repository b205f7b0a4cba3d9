/*
 * Holds the remote data for one product screen as read-only StateFlows of Loadable, each paired
 * with a private mutable flow. Each public action launches one coroutine that calls the product
 * repository and writes Success or Error into its own flow. Only submitComment and checkUserAccess
 * set Loading before their request. The others keep their last value until the new result arrives.
 * clearStates resets just the comment-submission flow so the next submission starts from
 * NotLoading.
 */
package com.ixsanex.modern.features.product.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.product.di.DiProduct
import com.ixsanex.modern.features.product.networking.model.CheckUserAccessModel
import com.ixsanex.modern.features.product.networking.model.CommentsModel
import com.ixsanex.modern.features.product.networking.model.ProductArticlesModel
import com.ixsanex.modern.features.product.networking.model.ProductAuthorModel
import com.ixsanex.modern.features.product.networking.model.RatingModel
import com.ixsanex.modern.features.product.networking.model.SendCommentInputs
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RemoteProductViewModel: InstanceKeeper.Instance {
    /**
     * With Dispatchers.Unconfined, each launched body runs on the calling thread until its first
     * suspension, so a Loading write happens before the launch call returns.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)
    private val productRepo = DiProduct.productRepo()
    private val _productAuthorDetails = MutableStateFlow<Loadable<ProductAuthorModel>>(Loadable.Loading)
    val productAuthorDetails = _productAuthorDetails.asStateFlow()
    private val _productVendorDetails = MutableStateFlow<Loadable<StatsModel>>(Loadable.Loading)
    val productVendorDetails = _productVendorDetails.asStateFlow()
    private val _productArticles = MutableStateFlow<Loadable<ProductArticlesModel>>(Loadable.Loading)
    val productArticles = _productArticles.asStateFlow()
    private val _productComments = MutableStateFlow<Loadable<CommentsModel>>(Loadable.Loading)
    val productComments = _productComments.asStateFlow()
    /**
     * Starts at NotLoading rather than Loading, so observers can tell that no comment has been
     * sent yet. clearStates puts it back to this value.
     */
    private val _stateSubmitComment = MutableStateFlow<Loadable<Unit>>(Loadable.NotLoading)
    val stateSubmitComment = _stateSubmitComment.asStateFlow()
    /**
     * Starts at Loading, and rateProduct never writes Loading itself, so observers see Loading
     * from creation until the first rating result arrives.
     */
    private val _stateRateProduct = MutableStateFlow<Loadable<RatingModel>>(Loadable.Loading)
    val stateRateProduct = _stateRateProduct.asStateFlow()
    private val _stateAddToBookmarks = MutableStateFlow<Loadable<Unit>>(Loadable.Loading)
    val stateAddToBookmarks = _stateAddToBookmarks.asStateFlow()
    /**
     * Starts at NotLoading, like the submit flow, and only checkUserAccess moves it to Loading.
     */
    private val _stateCheckUserAccess = MutableStateFlow<Loadable<CheckUserAccessModel>>(Loadable.NotLoading)
    val stateCheckUserAccess = _stateCheckUserAccess.asStateFlow()

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns the launched Job. Repeated calls are not deduplicated, so overlapping requests can
     * run at once, and whichever finishes last decides the flow's value. The vendor, articles,
     * comments, rating and bookmark functions below follow the same pattern.
     */
    fun productAuthorDetails(productId: Int) = viewModelScope.launch {
        productRepo.getProductAuthor(productId).onSuccess {
            _productAuthorDetails.value = Loadable.Success(it)
        }.onFailure {
            _productAuthorDetails.value = Loadable.Error(it)
        }
    }

    fun productVendorDetails(vendorId: String) = viewModelScope.launch {
        productRepo.getVendorStats(vendorId).onSuccess {
            _productVendorDetails.value = Loadable.Success(it)
        }.onFailure {
            _productVendorDetails.value = Loadable.Error(it)
        }
    }

    fun productArticles(productId: Int) = viewModelScope.launch {
        productRepo.getProductArticles(productId).onSuccess {
            _productArticles.value = Loadable.Success(it)
        }.onFailure {
            _productArticles.value = Loadable.Error(it)
        }
    }

    fun productComments(productId: Int) = viewModelScope.launch {
        productRepo.getComments(productId).onSuccess {
            _productComments.value = Loadable.Success(it)
        }.onFailure {
            _productComments.value = Loadable.Error(it)
        }
    }

    fun submitComment(commentDetails: SendCommentInputs) = viewModelScope.launch {
        // Resetting to Loading first means a second submission shows progress instead of leaving
        // the previous Success or Error visible while the request runs.
        _stateSubmitComment.value = Loadable.Loading
        productRepo.postComment(commentDetails).onSuccess {
            _stateSubmitComment.value = Loadable.Success(it)
        }.onFailure {
            _stateSubmitComment.value = Loadable.Error(it)
        }
    }

    fun rateProduct(productId: Int, rate: Float) = viewModelScope.launch {
        productRepo.rateProduct(productId, rate).onSuccess {
            _stateRateProduct.value = Loadable.Success(it)
        }.onFailure {
            _stateRateProduct.value = Loadable.Error(it)
        }
    }

    /**
     * Like rateProduct, this flow starts at Loading and is never reset, so a repeated bookmark
     * call leaves the previous Success or Error showing until the new result replaces it.
     */
    fun addToBookmarks(productId: Int) = viewModelScope.launch {
        productRepo.addToBookmarks(productId).onSuccess {
            _stateAddToBookmarks.value = Loadable.Success(it)
        }.onFailure {
            _stateAddToBookmarks.value = Loadable.Error(it)
        }
    }

    fun checkUserAccess(productId: Int) = viewModelScope.launch {
        // Set before the request for the same reason as in submitComment, so a repeated access
        // check does not expose a stale result.
        _stateCheckUserAccess.value = Loadable.Loading
        productRepo.checkUserAccess(productId).onSuccess {
            _stateCheckUserAccess.value = Loadable.Success(it)
        }.onFailure {
            _stateCheckUserAccess.value = Loadable.Error(it)
        }
    }

    /**
     * Touches only the submit-comment flow. Rating, bookmark and access-check results keep their
     * last values.
     */
    fun clearStates() {
        _stateSubmitComment.value = Loadable.NotLoading
    }
}
