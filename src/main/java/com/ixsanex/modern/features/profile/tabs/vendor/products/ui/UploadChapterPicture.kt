/*
 * Converts a picked SharedImage into bytes and an ImageBitmap on Dispatchers.Default, passes both
 * to their state setters, then uploads the stored bytes under fileName via
 * ProfileRemoteViewModel.uploadFile.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.permission.SharedImage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadChapterPicture(
    profileRemoteViewModel: ProfileRemoteViewModel,
    fileName: String,
    image: SharedImage?,
    chapterPictureBitmapDelegate: MutableState<ImageBitmap?>,
    chapterPictureByteArrayDelegate: MutableState<ByteArray>
) {
    // The two conversions run one after the other, not concurrently; a null image yields null for
    // both.
    val byteArray = withContext(Dispatchers.Default) {
        image?.toByteArray()
    }
    val imageBitmap = withContext(Dispatchers.Default) {
        image?.toImageBitmap()
    }
    setChapterPictureBitmap(chapterPictureBitmapDelegate, imageBitmap)
    // A null byte array becomes an empty array, so for a null image the upload is still called.
    setChapterPictureByteArray(chapterPictureByteArrayDelegate, byteArray ?: "".toByteArray())
    profileRemoteViewModel.uploadFile(
        getChapterPictureByteArray(chapterPictureByteArrayDelegate), fileName
    )
}
