/*
 * Hands the collected files and links to the completion callback, then dismisses the dialog.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class UploadCompleteAction(
    private val onUploadFileCompleted: (uriImages: MutableList<EditedFiles>, links: MutableList<EditedFiles>) -> Unit,
    private val onDialogDismiss: () -> Unit,
    private val uploadedFiles: MutableState<SnapshotStateList<EditedFiles>>,
    private val uploadedLinks: MutableState<SnapshotStateList<EditedFiles>>
) : () -> Unit {
    override fun invoke() {
        // The live snapshot lists are passed as they are; no copy is taken here.
        onUploadFileCompleted(uploadedFiles.value, uploadedLinks.value)
        // Runs after the callback, so the dialog closes only once the lists are handed over.
        onDialogDismiss()
    }
}
