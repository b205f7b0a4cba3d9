/*
 * Shows a full-height modal bottom sheet over a white container with a PrimaryPPoint drag handle,
 * set up the same way as the downloads sheet. It subscribes to the view model's selected-product
 * state, and dismissing the sheet only invokes the caller's callback.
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
import com.ixsanex.modern.themes.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductMarketingBottomSheet(
    productViewModel: ProductViewModel,
    onDialogDismiss: () -> Unit
) {
    // The sheet opens fully expanded and skips the half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val productItemState by productViewModel.stateOfSelectedProduct.collectAsState()

    val appColors = AppColors()

    ModalBottomSheet(onDismissRequest = {
        onDialogDismiss()
    }, modifier = Modifier.fillMaxHeight(), sheetState = sheetState, containerColor = appColors.white, dragHandle = {
        PrimaryPPoint()
    }) {
    }
}
