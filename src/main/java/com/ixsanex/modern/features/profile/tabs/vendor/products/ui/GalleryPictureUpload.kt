/*
 * Turns a picked image into bytes and a bitmap on the Default dispatcher, stores both in the
 * picture slot that typeOfChangedPictureDelegate selects, and starts an upload of those bytes
 * through profileRemoteViewModel. The caller owns every state holder and reads the results back
 * from them, so it must set the slot index before calling upload.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.permission.SharedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryPictureUpload(
    private val profileRemoteViewModel: ProfileRemoteViewModel,
    private val fileName: String,
    private val image: SharedImage?,
    private val typeOfChangedPictureDelegate: MutableState<Int>,
    private val productPosterFileByteArrayDelegate: MutableState<ByteArray>,
    private val productPosterBitmapFileDelegate: MutableState<ImageBitmap?>,
    private val productPosterUrlDelegate: MutableState<String>,
    private val productPosterIdDelegate: MutableState<String>,
    private val uploadingFinishedDelegate: MutableState<Boolean>,
    private val productThumbnailByteArrayDelegate: MutableState<ByteArray>,
    private val productThumbnailBitmapFileDelegate: MutableState<ImageBitmap?>,
    private val productThumbnailUrlDelegate: MutableState<String>,
    private val primaryPictureByteArrayDelegate: MutableState<ByteArray>,
    private val primaryPictureBitmapFileDelegate: MutableState<ImageBitmap?>,
    private val primaryPictureUrlDelegate: MutableState<String>,
    private val secondaryPictureByteArrayDelegate: MutableState<ByteArray>,
    private val secondaryPictureBitmapFileDelegate: MutableState<ImageBitmap?>,
    private val secondaryPictureUrlDelegate: MutableState<String>
) {
    /**
     * An index outside 0 to 3 still runs both conversions but then changes no state and starts no
     * upload.
     */
    suspend fun upload() {
        // A null image gives null here, which each branch stores as an empty array, so uploadFile
        // still runs with zero bytes.
        val fileByteArray = withContext(Dispatchers.Default) { image?.toByteArray() }
        val bitmapFile = withContext(Dispatchers.Default) { image?.toImageBitmap() }

        // 0 = poster, 1 = thumbnail, 2 = primary picture, 3 = secondary picture
        when (typeOfChangedPictureDelegate.value) {
            0 -> {
                productPosterFileByteArrayDelegate.value = fileByteArray ?: byteArrayOf()
                productPosterBitmapFileDelegate.value = bitmapFile
                // The old URL and ID are blanked so the slot no longer points at the previous
                // remote file; the poster is the only slot that holds an ID.
                productPosterUrlDelegate.value = ""
                productPosterIdDelegate.value = ""
                // The finished flag is reset before uploadFile is called, and all four slots share
                // this one flag.
                uploadingFinishedDelegate.value = false
                // Passes the value just written rather than fileByteArray, so a null image sends
                // the empty array.
                profileRemoteViewModel.uploadFile(productPosterFileByteArrayDelegate.value,fileName)
            }

            1 -> {
                productThumbnailByteArrayDelegate.value = fileByteArray ?: byteArrayOf()
                productThumbnailBitmapFileDelegate.value = bitmapFile
                productThumbnailUrlDelegate.value = ""
                uploadingFinishedDelegate.value = false
                profileRemoteViewModel.uploadFile(productThumbnailByteArrayDelegate.value,fileName)
            }

            2 -> {
                primaryPictureByteArrayDelegate.value = fileByteArray ?: byteArrayOf()
                primaryPictureBitmapFileDelegate.value = bitmapFile
                primaryPictureUrlDelegate.value = ""
                uploadingFinishedDelegate.value = false
                profileRemoteViewModel.uploadFile(primaryPictureByteArrayDelegate.value,fileName)
            }

            3 -> {
                secondaryPictureByteArrayDelegate.value = fileByteArray ?: byteArrayOf()
                secondaryPictureBitmapFileDelegate.value = bitmapFile
                secondaryPictureUrlDelegate.value = ""
                uploadingFinishedDelegate.value = false
                profileRemoteViewModel.uploadFile(secondaryPictureByteArrayDelegate.value,fileName)
            }
        }
    }
}
