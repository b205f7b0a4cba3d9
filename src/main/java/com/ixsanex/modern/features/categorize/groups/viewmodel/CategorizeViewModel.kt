/*
 * Loads product and blog category lists through the categories repository and publishes each as a
 * Loadable in its own state flow. It also passes through the shopping-card count flow from the
 * profile store. Each fetch method launches a coroutine that writes only its own flow, so the two
 * loads are independent and can run in any order. Both flows start as Loading and are only ever
 * moved to Success or Error by the fetches.
 */
package com.ixsanex.modern.features.categorize.groups.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.categorize.groups.di.DiCategorize
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesType
import com.ixsanex.modern.features.categorize.groups.networking.repo.CategoriesRepo
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CategorizeViewModel :InstanceKeeper.Instance {

    /**
     * Unconfined runs each launch body on the calling thread until its first suspension, so a
     * fetch starts at once inside the caller's call.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val categorizeRepo: CategoriesRepo = DiCategorize.categorizeRepo()


    /**
     * A repeat fetch does not set this back to Loading, so the previous Success or Error stays
     * visible until the new result arrives.
     */
    private val _productCategorizeState: MutableStateFlow<Loadable<CategoriesModel>> = MutableStateFlow(value = Loadable.Loading)
    val productCategorizeState: StateFlow<Loadable<CategoriesModel>> = _productCategorizeState.asStateFlow()

    private val _blogCategorizeState: MutableStateFlow<Loadable<CategoriesModel>> = MutableStateFlow(value = Loadable.Loading)
    val blogCategorizeState: StateFlow<Loadable<CategoriesModel>> = _blogCategorizeState.asStateFlow()

    private val profileRealm = ProfileRealm

    fun getProductCategorize(): Job = viewModelScope.launch {

        categorizeRepo.getCategories(categoriesType = CategoriesType.ProductCategories)
            .onSuccess { categories ->
                _productCategorizeState.value = Loadable.Success(categories)
            }
            .onFailure {
                _productCategorizeState.value = Loadable.Error(it)
            }

    }

    fun getBlogCategorize(): Job = viewModelScope.launch {

        categorizeRepo.getCategories(categoriesType = CategoriesType.PostCategories)
            .onSuccess { categories ->

                _blogCategorizeState.value = Loadable.Success(categories)
            }
            .onFailure {
                _blogCategorizeState.value = Loadable.Error(it)
            }

    }

    fun shoppingCardCount(): Flow<Long> {
        return profileRealm.getShoppingCardProductCount()
    }

}
