/*
 * Builds a callable that, each time it runs, adds one more composable lambda to a shared list
 * state. Each lambda renders FileDetails and records its uploaded files and inserted links into
 * shared snapshot lists, bumping a shared success counter for every one.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel

internal class AddFileDetailsAction(
    private val fileDetailsComposable: MutableState<List<@Composable () -> Unit>>,
    private val profileRemoteViewModel: ProfileRemoteViewModel,
    private val uploadedFiles: MutableState<SnapshotStateList<EditedFiles>>,
    private val countSuccessfulUpload: MutableState<Int>,
    private val uploadedLinks: MutableState<SnapshotStateList<EditedFiles>>
) : () -> Unit {
    /**
     * The += builds a new list and assigns it to the state, so readers of fileDetailsComposable
     * are notified of the change.
     */
    override fun invoke() {
        // Appends one more file details section to the sheet
        fileDetailsComposable.value += {
            FileDetails(
                profileRemoteViewModel = profileRemoteViewModel,
                onFileUploaded = remember {
                    { file, fileName ->
                        uploadedFiles.value.add(EditedFiles(fileName, file))
                        // Files and links share one counter, so two files plus one link give 3.
                        countSuccessfulUpload.value = countSuccessfulUpload.value + 1
                    }
                },
                onLinkInserted = remember {
                    { link, name ->
                        uploadedLinks.value.add(EditedFiles(name, link))
                        countSuccessfulUpload.value = countSuccessfulUpload.value + 1
                    }
                }
            )
        }
    }
}
