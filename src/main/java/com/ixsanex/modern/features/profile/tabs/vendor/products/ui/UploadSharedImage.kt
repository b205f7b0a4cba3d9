/*
 * Turns a picked SharedImage into a byte array and an ImageBitmap on a background dispatcher, then
 * stores both in the pair of Compose states chosen by the current picture-type index and starts an
 * upload of those bytes through the profile view model. The caller owns all the states. This
 * function sets uploadingFinished to false before each upload and never sets it to true.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.permission.SharedImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadSharedImage(profileRemoteViewModel: ProfileRemoteViewModel, fileName: String, image:SharedImage? , typeOfChangedPicture: MutableState<Int>, productPosterFileByteArray: MutableState<ByteArray?>, productPosterBitmapFile: MutableState<ImageBitmap?>, uploadingFinished: MutableState<Boolean>, productThumbnailByteArray: MutableState<ByteArray?>, productThumbnailBitmapFile: MutableState<ImageBitmap?>, primaryPictureByteArray: MutableState<ByteArray?>, primaryPictureBitmapFile: MutableState<ImageBitmap?>, secondaryPictureByteArray: MutableState<ByteArray?>, secondaryPictureBitmapFile: MutableState<ImageBitmap?>) {
    // The two conversions run one after the other on Dispatchers.Default. A null image gives null
    // for both.
    val bytes = withContext(Dispatchers.Default){
        image?.toByteArray()
    }
    val bitmap = withContext(Dispatchers.Default){
        image?.toImageBitmap()
    }
    // 0: poster, 1: thumbnail, 2: primary picture, 3: secondary picture
    when(typeOfChangedPicture.value){
        // An index outside 0 to 3 matches no branch, so nothing is stored and no upload starts.
        0 -> {
            // Null bytes are stored as an empty array, so the upload below receives an empty array
            // instead of null.
            productPosterFileByteArray.value = bytes ?: byteArrayOf()
            productPosterBitmapFile.value = bitmap
            uploadingFinished.value = false
            // The upload reads back the state value just written and sends it under the caller's
            // fileName.
            profileRemoteViewModel.uploadFile(
                fileByteArray = productPosterFileByteArray.value ?: byteArrayOf() ,
                fileName = fileName
            )
        }
        // The thumbnail branch repeats the poster steps on its own pair of states.
        1 -> {
            productThumbnailByteArray.value = bytes ?: byteArrayOf()
            productThumbnailBitmapFile.value = bitmap
            uploadingFinished.value = false
            profileRemoteViewModel.uploadFile(
                fileByteArray = productThumbnailByteArray.value ?: byteArrayOf() ,
                fileName = fileName
            )
        }
        // The primary picture branch uses the same steps with its own states.
        2 -> {
            primaryPictureByteArray.value = bytes ?: byteArrayOf()
            primaryPictureBitmapFile.value = bitmap
            uploadingFinished.value = false
            profileRemoteViewModel.uploadFile(
                fileByteArray = primaryPictureByteArray.value ?: byteArrayOf() ,
                fileName = fileName
            )
        }
        // The secondary picture branch uses the same steps with its own states.
        3 -> {
            secondaryPictureByteArray.value = bytes ?: byteArrayOf()
            secondaryPictureBitmapFile.value = bitmap
            uploadingFinished.value = false
            profileRemoteViewModel.uploadFile(
                fileByteArray = secondaryPictureByteArray.value ?: byteArrayOf() ,
                fileName = fileName
            )
        }
    }
}
