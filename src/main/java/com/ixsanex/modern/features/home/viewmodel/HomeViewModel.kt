/*
 * Keeps home-screen data as read-only StateFlows of Loadable values, each filled by a matching
 * loader method that launches a coroutine, calls one repository and emits Success with the result
 * or Error with the exception. Repositories are obtained from DiHome and DiCategorize when the
 * instance is constructed. Most flows start as Loading and stay there until their loader is
 * called; the single-product flow starts as NotLoading. The selected category tab is plain state
 * that the UI sets through categoryTabChanges and reads back through its flow.
 */
package com.ixsanex.modern.features.home.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.categorize.groups.di.DiCategorize
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesType
import com.ixsanex.modern.features.categorize.groups.networking.repo.CategoriesRepo
import com.ixsanex.modern.features.home.di.DiHome
import com.ixsanex.modern.features.home.networking.mapper.CategorizeIdAndName
import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.SpecialOffersModel
import com.ixsanex.modern.features.home.networking.repo.HomeRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * As an InstanceKeeper.Instance it can be retained by an Essenty InstanceKeeper, which calls
 * onDestroy when the instance is removed.
 */
class HomeViewModel : InstanceKeeper.Instance {

    /**
     * With Dispatchers.Unconfined a launched body runs at once on the caller's thread up to its
     * first suspension, then continues on whatever thread resumes it, so emissions may arrive off
     * the calling thread.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val homeRepo: HomeRepo = DiHome.homeRepo()
    private val homeRepoOnBaseApi: HomeRepo = DiHome.homeRepo(baseApi = false)

    private val _productsWithLimitedTimeSale: MutableStateFlow<Loadable<SpecialOffersModel>> =
        MutableStateFlow(Loadable.Loading)
    val productsWithLimitedTimeSale = _productsWithLimitedTimeSale.asStateFlow()
    /**
     * Does not reset the flow to Loading first, so a repeated call leaves the last Success or
     * Error visible until the new response is emitted.
     */
    fun get10ProductWithLimitedTimeSale() = viewModelScope.launch {

        val response: Result<SpecialOffersModel> = homeRepoOnBaseApi
            .getTimeLimitedOffers()
        // A Result is either success or failure, so exactly one of this emit and the Error emit
        // below runs per call.
        if (response.isSuccess) {
            // tryEmit on a MutableStateFlow never suspends and always succeeds, so it behaves like
            // assigning value.
            _productsWithLimitedTimeSale.tryEmit(Loadable.Success(response.getOrThrow()))
        }
        response.exceptionOrNull()?.let {
            _productsWithLimitedTimeSale.tryEmit(Loadable.Error(it))
        }
    }

    private val _newestProduct: MutableStateFlow<Loadable<List<ProductModel>>> =
        MutableStateFlow(Loadable.Loading)
    val newestProduct = _newestProduct.asStateFlow()
    fun get10NewestProduct() = viewModelScope.launch {

        val response: Result<List<ProductModel>> = homeRepo
            .get10NewestProduct()
        if (response.isSuccess) {
            _newestProduct.tryEmit(Loadable.Success(response.getOrThrow()))
        }
        response.exceptionOrNull()?.let {
            _newestProduct.tryEmit(Loadable.Error(it))
        }
    }

    private val _hotProduct: MutableStateFlow<Loadable<List<ProductModel>>> =
        MutableStateFlow(Loadable.Loading)
    val hotProduct = _hotProduct.asStateFlow()
    fun get10HotProduct() = viewModelScope.launch {

        val response: Result<List<ProductModel>> = homeRepo
            .get10HotProduct()
        if (response.isSuccess) {
            _hotProduct.tryEmit(Loadable.Success(response.getOrThrow()))
        }
        response.exceptionOrNull()?.let {
            _hotProduct.tryEmit(Loadable.Error(it))
        }
    }

    private val homeRepoWithAppApi: HomeRepo = DiHome.homeRepo(baseApi = false)

    private val _weblogPost: MutableStateFlow<Loadable<PostModel>> =
        MutableStateFlow(Loadable.Loading)
    val weblogPost = _weblogPost.asStateFlow()
    fun get10WebLogPost() = viewModelScope.launch {

        val response: Result<PostModel> = homeRepoWithAppApi
            .get10WebLogPost()
        if (response.isSuccess) {
            _weblogPost.tryEmit(Loadable.Success(response.getOrThrow()))
        }
        response.exceptionOrNull()?.let {
            _weblogPost.tryEmit(Loadable.Error(it))
        }
    }

    private val categorizeRepo: CategoriesRepo = DiCategorize.categorizeRepo()
    private val _productCategorizeState: MutableStateFlow<Loadable<List<CategorizeIdAndName>>> =
        MutableStateFlow(Loadable.Loading)
    val productCategorizeState = _productCategorizeState.asStateFlow()
    fun getProductCategorize() = viewModelScope.launch {

        // Requests product categories through get4Category, and the resulting list becomes the tab
        // source for the UI.
        val response = categorizeRepo.get4Category(categoriesType = CategoriesType.ProductCategories)

        if (response.isSuccess) {
            _productCategorizeState.tryEmit(Loadable.Success(response.getOrThrow()))
        }
        response.exceptionOrNull()?.let {
            _productCategorizeState.tryEmit(Loadable.Error(it))
        }
    }

    private val _selectedCategoryTab: MutableStateFlow<CategorizeIdAndName> =
        MutableStateFlow(CategorizeIdAndName(id = 0, ""))
    val selectedCategoryTab = _selectedCategoryTab.asStateFlow()


    fun categoryTabChanges(selectedCategoryTab: CategorizeIdAndName) {
        _selectedCategoryTab.tryEmit(selectedCategoryTab)
    }

    private val _stateGetProduct: MutableStateFlow<Loadable<ProductModel>> =
        MutableStateFlow(Loadable.NotLoading)
    val stateGetProduct = _stateGetProduct.asStateFlow()
    fun getProduct(productId: Int) = viewModelScope.launch {
        // Unlike the other loaders this one emits Loading on every call, so opening a second
        // product replaces the first with Loading before the new result arrives.
        _stateGetProduct.tryEmit(Loadable.Loading)
        val response = homeRepo.getProductById(productId)
        if (response.isSuccess) {
            _stateGetProduct.tryEmit(Loadable.Success(response.getOrThrow()))
        }
        response.exceptionOrNull()?.let {
            _stateGetProduct.tryEmit(Loadable.Error(it))
        }
    }


    /**
     * Only delegates to the superclass; the coroutine scope is not touched here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
