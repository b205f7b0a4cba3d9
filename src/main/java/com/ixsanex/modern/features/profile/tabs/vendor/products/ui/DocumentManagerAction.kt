/*
 * Builds a suspending block that reads a picked document into shared byte state on the Default
 * dispatcher. It then either starts a progress-reporting upload of those bytes or raises the
 * wrong-format flag.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.permission.SharedDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The byte state is written before the format check. A rejected document still replaces it, and a
 * null document stores an empty array.
 */
internal fun documentManagerAction(
    document: SharedDocument?,
    profileRemoteViewModel: ProfileRemoteViewModel,
    fileByteArray: MutableState<ByteArray>,
    isUploading: MutableState<Boolean>,
    showErrorWrongFormat: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    fileByteArray.setFileByteArray(withContext(Dispatchers.Default) { document?.toByteArray() } ?: byteArrayOf())
    val fileName = document?.fileName()
    if (document != null && fileName != null && fileName.isSupportedFileFormat()) {
        // The uploading flag is raised before the upload call.
        isUploading.setIsUploading(true)
        profileRemoteViewModel.uploadFileWithProgress(fileByteArray.getFileByteArray(), document.fileName() ?: "")
    } else {
        // A null document, a missing name and a name that fails isSupportedFileFormat all end up
        // here alike.
        showErrorWrongFormat.setShowErrorWrongFormat(true)
    }
}
