/*
 * Lists the selected product's download links in a full-height modal sheet and sends each link
 * either to the download manager or to the clipboard. The product comes from the view model's
 * state flow, so the sheet updates when the selection changes. Dismissal is left to the caller's
 * callback.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.ixsanex.modern.features.product.viewmodel.ProductViewModel
import com.ixsanex.modern.resources.ClipboardManager
import com.ixsanex.modern.resources.DownloadManagerUtil
import com.ixsanex.modern.themes.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDownloadsBottomSheet(
    productViewModel: ProductViewModel,
    onDialogDismiss: () -> Unit
) {
    // Skipping the partially expanded state opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val productItemState by productViewModel.stateOfSelectedProduct.collectAsState()

    val appColors = AppColors()

    ModalBottomSheet(onDismissRequest = {
        onDialogDismiss()
    }, modifier = Modifier.fillMaxHeight(), sheetState = sheetState, containerColor = appColors.white, dragHandle = {
        PrimaryPPoint()
    }) {
        // A null downloads list is shown as empty, and each download is named after the product.
        ProductDownloadsElement(
            productName = "${productItemState.name}",
            downloadList = productItemState.downloads ?: emptyList(),
            onDownloadClicked = { downloadLink ->
                DownloadManagerUtil.download(downloadLink, "${productItemState.name}")
            },
            onCopyToClipboardClicked = { downloadLink ->
                ClipboardManager.copyToClipboard(downloadLink)
            }
        )
    }
}
