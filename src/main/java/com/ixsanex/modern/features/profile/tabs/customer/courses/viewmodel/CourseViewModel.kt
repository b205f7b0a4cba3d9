/*
 * Holds one observable course-list state and fills it from the home repository. Each fetch
 * launches a coroutine that writes a success or an error into the same flow, so when calls
 * overlap, the request that finishes last decides what observers see. resetState puts the flow
 * back to its idle value.
 */
package com.ixsanex.modern.features.profile.tabs.customer.courses.viewmodel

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

class CourseViewModel : InstanceKeeper.Instance {
    /**
     * Unconfined runs each launched body on the calling thread until its first suspension.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)
    private val homeRepo: HomeRepo = DiHome.homeRepo()
    override fun onDestroy() {
        super.onDestroy()
    }
    private val _coursesState = MutableStateFlow<Loadable<List<ProductModel>>>(Loadable.NotLoading)
    val coursesState: StateFlow<Loadable<List<ProductModel>>> = _coursesState.asStateFlow()
    /**
     * Unlike getCourses, this publishes no Loading value first, so observers keep the previous
     * state until the result arrives.
     */
    fun get10Courses(): Job = viewModelScope.launch {
        homeRepo.get10Courses().onSuccess { courses ->
            _coursesState.value = Loadable.Success(courses)
        }.onFailure {
            _coursesState.value = Loadable.Error(it)
        }
    }
    fun getCourses(page : Int = 1): Job = viewModelScope.launch {
        _coursesState.value = Loadable.Loading
        homeRepo.getCourses(page).onSuccess { courses ->
            _coursesState.value = Loadable.Success(courses)
        }.onFailure {
            _coursesState.value = Loadable.Error(it)
        }
    }

    fun resetState() {
        _coursesState.value = Loadable.NotLoading
    }

}
