/*
 * Holds remote profile and notification state for UI observers. Each public loader launches a
 * coroutine that calls ProfileRepo, unwraps its Result, and publishes Loadable.Success or
 * Loadable.Error into a private MutableStateFlow that is exposed read-only. The profile loader
 * also writes the fetched user fields into the local ProfileRealm store. Uploads come in a plain
 * form and a progress form: the progress form streams byte counts into a separate flow, and its
 * job can be cancelled. Reset methods return flows to NotLoading so screens can start fresh.
 */
package com.ixsanex.modern.features.profile.viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.db.mapper.UserDataModel
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.NotificationDetailsModel
import com.ixsanex.modern.features.profile.networking.model.NotificationsModel
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.profile.networking.model.UploadModel
import com.ixsanex.modern.features.profile.networking.repo.ProfileRepo
import com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo
import de.jensklingenberg.ktorfit.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileRemoteViewModel : InstanceKeeper.Instance {

    /**
     * Unconfined starts each launched block on the calling thread and resumes it on whatever
     * thread the repository's suspension resumes on, so flow writes are not tied to the main
     * thread.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Unconfined)

    private val profileRepo: ProfileRepo = DiProfile.profileRepo()
    private val profileRealm = ProfileRealm

    /**
     * Starts as Loading rather than NotLoading, as do stats, unread count and the notification
     * list, so a collector sees a loading state before the first request is made.
     */
    private val _profileInfo = MutableStateFlow<Loadable<Response<ProfileModel>>>(Loadable.Loading)
    val profileInfo: StateFlow<Loadable<Response<ProfileModel>>> = _profileInfo.asStateFlow()

    private val _saveProfileInfo = MutableStateFlow<Loadable<Unit>>(Loadable.NotLoading)
    val saveProfileInfo: StateFlow<Loadable<Unit>> = _saveProfileInfo.asStateFlow()

    // Upload functionality
    private val _uploadFile = MutableStateFlow<Loadable<UploadModel>>(Loadable.NotLoading)
    val uploadFile: StateFlow<Loadable<UploadModel>> = _uploadFile.asStateFlow()

    private val _uploadFileWithProgress = MutableStateFlow<Loadable<UploadModel>>(Loadable.NotLoading)
    val uploadFileWithProgress: StateFlow<Loadable<UploadModel>> = _uploadFileWithProgress.asStateFlow()

    /**
     * Holds the raw (loaded, total) pair from the upload callback, where (0, 0) means no progress
     * has been reported yet. A callback of 512 and 2048 just stores Pair(512, 2048); no ratio is
     * worked out here.
     */
    private val _uploadProgress = MutableStateFlow<Pair<Long, Long>>(Pair(0L, 0L))
    val uploadProgress: StateFlow<Pair<Long, Long>> = _uploadProgress.asStateFlow()

    /**
     * Only the most recent progress upload is kept, because each call to uploadFileWithProgress
     * overwrites this field, so earlier jobs can no longer be cancelled through cancelUpload.
     */
    private var uploadJob: Job? = null

    private val _profileStats = MutableStateFlow<Loadable<StatsModel>>(Loadable.Loading)
    val profileStats: StateFlow<Loadable<StatsModel>> = _profileStats.asStateFlow()

    private val _unreadNotificationStatus = MutableStateFlow<Loadable<Int>>(Loadable.Loading)
    val unreadNotificationStatus: StateFlow<Loadable<Int>> = _unreadNotificationStatus.asStateFlow()

    private val _allNotificationStatus = MutableStateFlow<Loadable<NotificationsModel>>(Loadable.Loading)
    val allNotificationStatus: StateFlow<Loadable<NotificationsModel>> = _allNotificationStatus.asStateFlow()

    private val _notificationDetails = MutableStateFlow<Loadable<NotificationDetailsModel>>(Loadable.NotLoading)
    val notificationDetails: StateFlow<Loadable<NotificationDetailsModel>> = _notificationDetails.asStateFlow()

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * No Loading state is set before the call, so a repeated load leaves the previous Success or
     * Error visible until the new result replaces it.
     */
    fun profileInfo() = viewModelScope.launch {
        val result = profileRepo.profileInfo()

        if (result.isSuccess) {
            val userData = result.getOrThrow()

            // Success is published even when body() is null; in that case every field below falls
            // back to an empty string.
            _profileInfo.value = Loadable.Success(userData)
            val avatar = userData.body()?.data?.avatar ?: ""
            val lname = userData.body()?.data?.lname ?: ""
            val fname = userData.body()?.data?.fname ?: ""
            val email = userData.body()?.data?.email ?: ""
            val mobile = userData.body()?.data?.mobile ?: ""
            val status = userData.body()?.data?.role?.name ?: ""

            // isLoggedIn is always true here, because this branch only runs after a successful
            // fetch.
            val userDataInfo = UserDataModel(
                fName = fname, lName = lname, avatar = avatar,
                email = email, mobile = mobile, role = status,
                isLoggedIn = true
            )
            profileRealm.updateUserInfo(userDataInfo)
        }

        // A Result holds either a value or an exception, so exactly one of the success branch and
        // this branch writes the flow.
        result.exceptionOrNull()?.let { e ->
            _profileInfo.value = Loadable.Error(e)
        }
    }

    fun saveProfileInfo(
        basicProfileInfo: BasicProfileInfo
    ) = viewModelScope.launch {

        val result = profileRepo.saveProfile(basicProfileInfo)

        if (result.isSuccess) {
            result.getOrThrow().let { response ->
                _saveProfileInfo.value = Loadable.Success(response)

            }
        }

        result.exceptionOrNull()?.let { e ->
            _saveProfileInfo.value = Loadable.Error(e)
        }
    }

    fun uploadFile(fileByteArray: ByteArray, fileName: String) = viewModelScope.launch {
        // Setting Loading first, as notificationDetails also does, lets observers tell a fresh
        // request apart from the last result.
        _uploadFile.value = Loadable.Loading
        val result = profileRepo.uploadFile(fileByteArray, fileName)

        if (result.isSuccess) {
            result.getOrThrow().let { response ->
                _uploadFile.value = Loadable.Success(response)
            }
        }

        result.exceptionOrNull()?.let { e ->
            _uploadFile.value = Loadable.Error(e)
        }
    }

    /**
     * Returns Unit rather than the Job, because the job is kept in uploadJob for cancelUpload.
     */
    fun uploadFileWithProgress(fileByteArray: ByteArray, fileName: String) {
        uploadJob = viewModelScope.launch {
            val result = profileRepo.uploadFileWithProgress(
                fileByteArray,
                fileName
            ) { loaded, total ->
                _uploadProgress.value = Pair(loaded, total)

            }

            if (result.isSuccess) {
                result.getOrThrow().let { response ->
                    _uploadFileWithProgress.value = Loadable.Success(response)
                }
            }

            result.exceptionOrNull()?.let { e ->
                _uploadFileWithProgress.value = Loadable.Error(e)
            }
        }
    }



    fun profileStats(userId: String) = viewModelScope.launch {
        val result = profileRepo.getProfileStats(userId)

        if (result.isSuccess) {
            result.getOrThrow().let { stats ->
                _profileStats.value = Loadable.Success(stats)
            }
        }

        result.exceptionOrNull()?.let { e ->
            _profileStats.value = Loadable.Error(e)
        }
    }

    fun unreadNotificationCount() = viewModelScope.launch {

        val result = profileRepo.unreadNotificationCount()

        if (result.isSuccess) {
            result.getOrThrow().let { count ->
                _unreadNotificationStatus.value = Loadable.Success(count)
            }
        }
        result.exceptionOrNull()?.let { e ->
            _unreadNotificationStatus.value = Loadable.Error(e)
        }
    }

    /**
     * The page number is passed straight through, and the new page replaces the whole list value;
     * nothing here appends pages together.
     */
    fun allNotification(page: Int) = viewModelScope.launch {
        val result = profileRepo.notificationList(page)

        if (result.isSuccess) {
            result.getOrThrow().let { notifications ->
                _allNotificationStatus.value = Loadable.Success(notifications)
            }
        }

        result.exceptionOrNull()?.let { e ->
            _allNotificationStatus.value = Loadable.Error(e)
        }
    }

    fun notificationDetails(notificationId: Int) = viewModelScope.launch {
        _notificationDetails.value = Loadable.Loading
        val result = profileRepo.notificationDetails(notificationId)

        if (result.isSuccess) {
            result.getOrThrow().let { details ->
                _notificationDetails.value = Loadable.Success(details)
            }
        }

        result.exceptionOrNull()?.let { e ->
            _notificationDetails.value = Loadable.Error(e)
        }
    }

    /**
     * Returns the details flow to NotLoading so that details fetched for one notification are not
     * shown while another is requested.
     */
    fun resetNotificationDetails() {
        _notificationDetails.value = Loadable.NotLoading
    }

    fun resetNotificationList() {
        _allNotificationStatus.value = Loadable.NotLoading
    }

    /**
     * Sets NotLoading rather than the initial Loading, so after a reset the profile and stats
     * flows read as idle until reloaded. The cached user in ProfileRealm is left as it is.
     */
    fun resetData() {
        _profileStats.value = Loadable.NotLoading
        _profileInfo.value = Loadable.NotLoading
    }

    /**
     * Clears both progress and result so the next progress upload starts from (0, 0); the plain
     * uploadFile flow is not reset here.
     */
    fun resetUpload() {
        _uploadProgress.value = Pair(0L, 0L)
        _uploadFileWithProgress.value = Loadable.NotLoading
    }

    /**
     * Does nothing if no progress upload has been started. It does not touch the flows, so
     * resetUpload is still needed to clear them.
     */
    fun cancelUpload() {
        uploadJob?.cancel()
    }
}
