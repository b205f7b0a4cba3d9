/*
 * Builds a suspending block that first asks the view model to cancel its upload and then sets the
 * shared uploading flag back to false.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Nothing runs until a caller launches the returned lambda in a coroutine scope.
 */
internal fun cancelUploadAction(
    profileRemoteViewModel: ProfileRemoteViewModel,
    isUploading: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    profileRemoteViewModel.cancelUpload()
    isUploading.setIsUploading(false)
}
