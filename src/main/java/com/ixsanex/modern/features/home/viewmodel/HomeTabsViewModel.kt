/*
 * Holds one home category's products as a Loadable state flow for the UI to observe. Each
 * getCategoryProduct call first resets the state to an empty success. For a real category id, it
 * then asks HomeRepo and publishes either the products or the error.
 */
package com.ixsanex.modern.features.home.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.home.di.DiHome
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.repo.HomeRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeTabsViewModel : InstanceKeeper.Instance {
    /**
     * Unconfined starts each launch on the caller's thread, so the empty-list reset is visible
     * before getCategoryProduct returns.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)
    private val homeRepo: HomeRepo = DiHome.homeRepo()

    private val _productsInCategory = MutableStateFlow<Loadable<List<ProductModel>>>(Loadable.Loading)
    val productsInCategory: StateFlow<Loadable<List<ProductModel>>> = _productsInCategory.asStateFlow()

    override fun onDestroy() {
        super.onDestroy()
    }

    fun getCategoryProduct(categoryId: String): Job = viewModelScope.launch {
        // Clearing first means a skipped id shows an empty list rather than stale products or
        // Loading.
        _productsInCategory.value = Loadable.Success(emptyList())
        // An empty id or "0" means no category is selected
        if (categoryId.isNotEmpty() && categoryId != "0") {
            val result = homeRepo.getCategoryProduct(categoryId)
            result.onSuccess {
                _productsInCategory.value = Loadable.Success(it)
            }
            result.exceptionOrNull()?.let {
                _productsInCategory.value = Loadable.Error(it)
            }
        }
    }
}
