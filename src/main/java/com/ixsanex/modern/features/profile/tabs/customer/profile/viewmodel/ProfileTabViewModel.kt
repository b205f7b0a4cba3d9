/*
 * Holds the profile tab's state for stats, plans, bookmarks and bookmark removal, each exposed as
 * a read-only StateFlow that starts as Loadable.Loading. Each loader launches a coroutine, calls
 * the profile repository and writes Success or Error into its matching flow. A successful removal
 * also reloads the bookmarks, so the list flow follows the change.
 */
package com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.plans.networking.models.PlansModel
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.BookmarksListModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.networking.repo.ProfileRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileTabViewModel : InstanceKeeper.Instance {
    /**
     * With the Unconfined dispatcher, each launch begins running on the caller's thread up to its
     * first suspension.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val profileRepo = DiProfile.profileRepo()

    private val _profileStats = MutableStateFlow<Loadable<StatsModel>>(Loadable.Loading)
    val profileStats: StateFlow<Loadable<StatsModel>> = _profileStats.asStateFlow()

    private val _plansStatus = MutableStateFlow<Loadable<PlansModel>>(Loadable.Loading)
    val plansStatus: StateFlow<Loadable<PlansModel>> = _plansStatus.asStateFlow()

    private val _userBookmarks = MutableStateFlow<Loadable<BookmarksListModel>>(Loadable.Loading)
    val userBookmarks: StateFlow<Loadable<BookmarksListModel>> = _userBookmarks.asStateFlow()

    /**
     * This flow is not reset between calls, so a later removal shows the previous Success or Error
     * until its own result arrives.
     */
    private val _removeBookmark = MutableStateFlow<Loadable<Unit>>(Loadable.Loading)
    val removeBookmark: StateFlow<Loadable<Unit>> = _removeBookmark.asStateFlow()

    override fun onDestroy() {
        super.onDestroy()
    }

    fun profileStats(userId: String) = viewModelScope.launch {
        profileRepo.getProfileStats(userId).onSuccess {
            _profileStats.value = Loadable.Success(it)
        }.onFailure {
            _profileStats.value = Loadable.Error(it)
        }
    }

    fun plansStatus() = viewModelScope.launch {
        profileRepo.getPlans().onSuccess {
            _plansStatus.value = Loadable.Success(it)
        }.onFailure {
            _plansStatus.value = Loadable.Error(it)
        }
    }

    /**
     * Maps each active id to the name of the plan whose id matches after toInt, keeping the order
     * of activePlans. Example: active ids 2 and 5, with only plan 2 present and named Pro, gives a
     * list containing only Pro. Ids with no match, or whose plan has a null name, are skipped.
     */
    fun getActivePlans(plans: PlansModel.Data): List<String> {
        val active = mutableListOf<String>()
        plans.activePlans.forEach { activeId ->
            plans.plans.find { activeId.toInt() == it.id }?.name?.let { active.add(it) }
        }
        return active
    }

    fun userBookmarks() = viewModelScope.launch {
        profileRepo.getBookmarks().onSuccess {
            _userBookmarks.value = Loadable.Success(it)
        }.onFailure {
            _userBookmarks.value = Loadable.Error(it)
        }
    }

    fun removeBookmark(postId: Int) = viewModelScope.launch {
        profileRepo.removeBookmark(postId = postId).onSuccess {
            _removeBookmark.value = Loadable.Success(it)
            // Reload the bookmark list after a successful removal
            userBookmarks()
        }.onFailure {
            _removeBookmark.value = Loadable.Error(it)
        }
    }


}
