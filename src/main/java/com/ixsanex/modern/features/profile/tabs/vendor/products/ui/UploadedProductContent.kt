/*
 * Shows a selected product's title and link through FileDetails. It passes in two callbacks, one
 * that appends finished file uploads and one that appends link uploads, each to its own list,
 * while both increase one shared success counter.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel

/**
 * The remember calls take no keys. If other state objects are passed on a later recomposition, the
 * callbacks keep writing to the ones from the first composition.
 */
@Composable
internal fun UploadedProductContent(
    selectedProduct: EditedFiles,
    profileRemoteViewModel: ProfileRemoteViewModel,
    uploadedFiles: MutableState<SnapshotStateList<EditedFiles>>,
    countSuccessfulUpload: MutableState<Int>,
    uploadedLinks: MutableState<SnapshotStateList<EditedFiles>>
) {
    // Callbacks are kept across recompositions
    FileDetails(
        selectedProduct.fileTitle,
        selectedProduct.fileLink,
        profileRemoteViewModel,
        remember { UploadedFilesCallback(uploadedFiles, countSuccessfulUpload) },
        remember { UploadedLinksCallback(uploadedLinks, countSuccessfulUpload) }
    )
}
