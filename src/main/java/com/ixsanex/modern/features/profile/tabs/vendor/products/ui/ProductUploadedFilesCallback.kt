/*
 * Serves as a two-string callback that records each finished upload. It appends an EditedFiles
 * entry, built name first and then URL, to the shared list, and raises the success counter by one.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ProductUploadedFilesCallback(
     private val uploadedFiles: MutableState<SnapshotStateList<EditedFiles>>,
     private val countSuccessfulUpload: MutableState<Int>
 ) : (String, String) -> Unit {

     /**
      * Arguments arrive as url then fileName, the reverse of the EditedFiles constructor order.
      */
     override fun invoke(url: String, fileName: String) {
         uploadedFiles.getUploadedFiles().add(EditedFiles(fileName, url))
         countSuccessfulUpload.setCountSuccessfulUpload(countSuccessfulUpload.getCountSuccessfulUpload() + 1)
     }
}
