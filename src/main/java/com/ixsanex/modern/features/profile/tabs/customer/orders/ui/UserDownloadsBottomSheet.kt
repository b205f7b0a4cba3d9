/*
 * Shows a full-height modal bottom sheet listing a user's downloads, fetched through
 * OrderViewModel. A one-time effect asks the view model to load downloads for userId, and the
 * sheet then follows the view model's userDownloads state. While that state is Loading a small
 * spinner is shown; otherwise the list goes to UserDownloadsElement. Tapping an item's download or
 * copy action hands its link to DownloadManagerUtil or ClipboardManager, and dismissal is reported
 * to the caller through onDialogDismiss.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.DownloadsModelItem
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.resources.ClipboardManager
import com.ixsanex.modern.resources.DownloadManagerUtil
import com.ixsanex.modern.themes.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserDownloadsBottomSheet(
    userId: Int,
    orderViewModel: OrderViewModel,
    onDialogDismiss: () -> Unit
) {
    // Rebuilt as empty on every recomposition, so the list stays empty unless the current state is
    // Success.
    var userDownloads = emptyList<DownloadsModelItem>()
    // skipPartiallyExpanded opens the sheet straight to its expanded state, with no half-open
    // stop.
    val bottomSheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val isLoading = remember { mutableStateOf(false) }
    // The constant key runs the fetch once when the sheet enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        orderViewModel.userDownloads(userId)
    }

    val userDownloadsState by orderViewModel.userDownloads.collectAsState()
    // Recomputed on each state change, so any state other than Loading, including an error, hides
    // the spinner and shows the list.
    isLoading.value = userDownloadsState == Loadable.Loading
    if(userDownloadsState is Loadable.Success) {
        userDownloads = (userDownloadsState as Loadable.Success<List<DownloadsModelItem>>).data
    }

    val colorConfig = AppColors()

    ModalBottomSheet(
        modifier = Modifier
            .fillMaxHeight(),
        onDismissRequest = onDialogDismiss,
        sheetState = bottomSheetState,
        containerColor = colorConfig.white,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        if(isLoading.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top =  20.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp),
                    color = AppInfoManager.accentColor,
                )
            }
        }
        else {
            // Each item callback forwards its link, and the download action also passes the item
            // name as the download title.
            UserDownloadsElement(userDownloads,
                onDownloadClicked =  { link, itemName ->
                                      DownloadManagerUtil.download(
                                          url = link,
                                          title = itemName
                                      )
                },
                onCopyToClipboardClicked = { link ->
                              ClipboardManager.copyToClipboard(link)
                }
            )
        }
    }
}
