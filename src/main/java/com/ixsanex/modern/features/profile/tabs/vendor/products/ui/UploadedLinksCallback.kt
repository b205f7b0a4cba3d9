/*
 * Records a finished link upload by appending EditedFiles(fileName, link) to the links list. It
 * raises the same kind of success counter that the file callback uses.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class UploadedLinksCallback(
    private val uploadedLinks: MutableState<SnapshotStateList<EditedFiles>>,
    private val countSuccessfulUpload: MutableState<Int>
) : (String, String) -> Unit {

    override fun invoke(link: String, fileName: String) {
        uploadedLinks.getUploadedLinks().add(EditedFiles(fileName, link))
        countSuccessfulUpload.setCountSuccessfulUpload(countSuccessfulUpload.getCountSuccessfulUpload() + 1)
    }
}
