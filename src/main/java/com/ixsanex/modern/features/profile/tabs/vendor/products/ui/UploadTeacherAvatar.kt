/*
 * Converts a picked image to bytes and a bitmap on Dispatchers.Default, writes both into Compose
 * state, then uploads the bytes under fileName through ProfileRemoteViewModel.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.permission.SharedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadTeacherAvatar(
    profileRemoteViewModel: ProfileRemoteViewModel,
    fileName: String,
    image: SharedImage?,
    teacherAvatarBitmap: MutableState<ImageBitmap?>,
    teacherAvatarByteArray: MutableState<ByteArray>
) {
    val byteArray = withContext(Dispatchers.Default) { image?.toByteArray() }
    val bitmap = withContext(Dispatchers.Default) {
        image?.toImageBitmap()
    }
    teacherAvatarBitmap.value = bitmap
    // A null image gives a null bitmap and an empty array, and that empty array is still uploaded.
    teacherAvatarByteArray.value = byteArray ?: byteArrayOf()
    profileRemoteViewModel.uploadFile(teacherAvatarByteArray.value, fileName)
}
