/*
 * Runs a home-repository search in a coroutine and exposes its progress as a read-only state flow:
 * NotLoading at first and after resetSearchState, Loading when a search starts, then Success with
 * the response list or Error with the failure. The Unconfined dispatcher runs each launch on the
 * caller's thread until its first suspension.
 */
package com.ixsanex.modern.features.search.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.home.di.DiHome
import com.ixsanex.modern.features.home.networking.model.SearchSuccessResponse
import com.ixsanex.modern.features.home.networking.repo.HomeRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModel : InstanceKeeper.Instance {

    private val viewModelScope = CoroutineScope(
        Dispatchers.Unconfined
    )

    private val homeRepo: HomeRepo = DiHome.homeRepo()

    private val _searchResult = MutableStateFlow<Loadable<List<SearchSuccessResponse>>>(
        Loadable.NotLoading
    )
    val searchResult: StateFlow<Loadable<List<SearchSuccessResponse>>> = _searchResult.asStateFlow()

    override fun onDestroy() {
        super.onDestroy()
    }

    fun search(searchQuery: String): Job = viewModelScope.launch {
        _searchResult.value = Loadable.Loading
        homeRepo.search(searchQuery).onSuccess {
            _searchResult.value = Loadable.Success(it)
        }.exceptionOrNull()?.let {
            _searchResult.value = Loadable.Error(it)
        }
    }

    fun resetSearchState() {
        _searchResult.value = Loadable.NotLoading
    }
}
