/*
 * Converts a picked image into bytes and a bitmap on a background dispatcher, writes both into
 * caller-owned Compose state, clears the earlier upload identifiers, then asks the view model to
 * upload the bytes.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.permission.SharedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadArticlePoster(
    profileRemoteViewModel: ProfileRemoteViewModel,
    articleFileName: String,
    image: SharedImage,
    articlePosterBitmap: MutableState<ImageBitmap?>,
    articlePosterByteArray: MutableState<ByteArray>,
    articleUploadedViewId: MutableState<String>,
    articleUploadImageUrl: MutableState<String?>
) {
    // The two conversions run one after the other, and the state writes happen only once both have
    // returned.
    val convertedImageByteArray = withContext(Dispatchers.Default) {
        image.toByteArray()
    }

    val imageBitmap = withContext(Dispatchers.Default) {
        image.toImageBitmap()
    }

    articlePosterBitmap.value = imageBitmap
    // A null byte result is stored as an empty array, and that empty array is then uploaded.
    articlePosterByteArray.value = convertedImageByteArray ?: byteArrayOf()
    // A newly picked poster invalidates the previously uploaded one
    articleUploadedViewId.value = ""
    articleUploadImageUrl.value = ""

    // Reads the bytes back from state, so the upload sends exactly what was just stored.
    profileRemoteViewModel.uploadFile(articlePosterByteArray.value, articleFileName)
}
