/*
 * Records a finished file upload in the same way as ProductUploadedFilesCallback. It adds an
 * EditedFiles(fileName, url) entry to the shared list and raises the success counter by one.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class UploadedFilesCallback(
    private val uploadedFiles: MutableState<SnapshotStateList<EditedFiles>>,
    private val countSuccessfulUpload: MutableState<Int>
) : (String, String) -> Unit {
    /**
     * The counter is read and written in two steps, not as one atomic increment.
     */
    override fun invoke(url: String, fileName: String) {
        uploadedFiles.getUploadedFiles().add(EditedFiles(fileName, url))
        countSuccessfulUpload.setCountSuccessfulUpload(countSuccessfulUpload.getCountSuccessfulUpload() + 1)
    }
}
