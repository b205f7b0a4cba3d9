/*
 * Loads category, category-post, newest and hot product data from home repositories and exposes
 * each as a read-only StateFlow of Loadable. Each fetch method starts a coroutine that moves its
 * flow from NotLoading to Loading, then to Success or Error depending on the repository result.
 * The four flows are independent, and resetCategoriesResult returns all of them to NotLoading. The
 * class is an InstanceKeeper.Instance, so it can be retained by its keeper.
 */
package com.ixsanex.modern.features.categorize.items.viewmodels

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.home.di.DiHome
import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.repo.HomeRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoriesItemViewModel : InstanceKeeper.Instance {
    /**
     * With Dispatchers.Unconfined, a launched coroutine starts on the caller's thread, so Loading
     * is set before launch returns; after a suspension it resumes on whatever thread resumed it.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)
    private val homeRepo = DiHome.homeRepo()
    /**
     * This second repository is built with baseApi = false and is used only for the post request.
     */
    private val homeRepoWithAppApi = DiHome.homeRepo(baseApi = false)

    private val _categoriesResult =
        MutableStateFlow<Loadable<List<ProductModel>>>(Loadable.NotLoading)
    /**
     * Collectors get a read-only view, so only this class can change the state.
     */
    val categoriesResult = _categoriesResult.asStateFlow()

    private val _categoriesPostResult = MutableStateFlow<Loadable<PostModel>>(Loadable.NotLoading)
    val categoriesPostResult = _categoriesPostResult.asStateFlow()

    private val _newestProductResult =
        MutableStateFlow<Loadable<List<ProductModel>>>(Loadable.NotLoading)
    val newestProductResult = _newestProductResult.asStateFlow()

    private val _hotProductResult =
        MutableStateFlow<Loadable<List<ProductModel>>>(Loadable.NotLoading)
    val hotProductResult = _hotProductResult.asStateFlow()

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns the launched Job. Success holds only the requested page, so loading page 2 replaces
     * page 1's list. Overlapping calls are not cancelled, so whichever finishes last sets the
     * value.
     */
    fun categoriesResult(categoriesId: String, page: Int) = viewModelScope.launch {
        _categoriesResult.value = Loadable.Loading
        homeRepo.getCategoriesItems(categoriesId, page).apply {
            onSuccess {
                _categoriesResult.value = Loadable.Success(it)
            }
            onFailure {
                _categoriesResult.value = Loadable.Error(it)
            }
        }
    }

    fun categoriesPostResult(categoriesId: String, page: Int) = viewModelScope.launch {
        _categoriesPostResult.value = Loadable.Loading
        // This request goes through homeRepoWithAppApi rather than homeRepo.
        homeRepoWithAppApi.getPostCategoriesItems(categoriesId, page).apply {
            onSuccess { model ->
                _categoriesPostResult.value = Loadable.Success(model)
            }
            onFailure {
                _categoriesPostResult.value = Loadable.Error(it)
            }
        }
    }

    fun newestProduct(page: Int) = viewModelScope.launch {
        _newestProductResult.value = Loadable.Loading
        homeRepo.getNewestProduct(page).apply {
            onSuccess {
                _newestProductResult.value = Loadable.Success(it)
            }
            onFailure {
                _newestProductResult.value = Loadable.Error(it)
            }
        }
    }

    fun hotProduct(page: Int) = viewModelScope.launch {
        _hotProductResult.value = Loadable.Loading
        homeRepo.getHotProducts(page).apply {
            onSuccess {
                _hotProductResult.value = Loadable.Success(it)
            }
            onFailure {
                _hotProductResult.value = Loadable.Error(it)
            }
        }
    }


    /**
     * Clears all four flows, including those set by the other fetch methods.
     */
    fun resetCategoriesResult() {
        _categoriesResult.value = Loadable.NotLoading
        _newestProductResult.value = Loadable.NotLoading
        _hotProductResult.value = Loadable.NotLoading
        _categoriesPostResult.value = Loadable.NotLoading
    }

}
