/*
 * Shows one notification's details in a full-height modal bottom sheet. When it enters
 * composition, it asks the view model to load the details for the given id. It then reads the view
 * model's notificationDetails state on every recomposition. A Loading state shows a small spinner,
 * and a Success state supplies the model whose title and HTML content are rendered. Dismissing the
 * sheet resets the view model's details state before calling onDialogDismiss.
 */
package com.ixsanex.modern.features.profile.ui.notification.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.toHtmlData
import com.ixsanex.modern.features.profile.networking.model.NotificationDetailsModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.resources.IxsaNexWebView
import com.ixsanex.modern.resources.openUrlInBrowser
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationDetailsBottomSheet(
    profileRemoteViewModel: ProfileRemoteViewModel,
    notificationId: Int,
    onDialogDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()

    var isLoading by remember { mutableStateOf(value = false) }

    // Rebuilt on every composition; only filled once the details have loaded
    var notificationDetailsModelObj = NotificationDetailsModel()

    // The constant key means the request is made once while the sheet stays in composition, not on
    // each recomposition, and a different notificationId passed later would not restart it.
    LaunchedEffect(true) {
        profileRemoteViewModel.notificationDetails(notificationId = notificationId)
    }
    val notificationDetailsState = profileRemoteViewModel.notificationDetails.collectAsState().value

    // This is recomputed from the state on every composition, so the spinner goes away as soon as
    // the state leaves Loading, whatever state follows.
    isLoading = notificationDetailsState == Loadable.Loading
    // Any state other than Success keeps the default model, so the title and body below render
    // from its default data meanwhile.
    if (notificationDetailsState is Loadable.Success) {
        notificationDetailsModelObj = notificationDetailsState.data
    }


    // The empty dragHandle lambda draws no handle. Closing runs onDismissRequest, which clears the
    // view model state first and then notifies the caller.
    ModalBottomSheet(
        modifier = Modifier
            .fillMaxHeight(),
        onDismissRequest = {
            profileRemoteViewModel.resetNotificationDetails()
            onDialogDismiss()
        },
        dragHandle = { },
        sheetState = sheetState,
        containerColor = AppColors().white
    ) {

        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppInfoManager.getAccentColor()
                )
            }
        }

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = notificationDetailsModelObj.data.title,
            color = AppInfoManager.getAccentColor(),
            textAlign = TextAlign.Center,
            style = AppTypography().title16.copy(fontWeight = FontWeight.Bold)
        )
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), Alignment.TopStart){
            // The content is converted with toHtmlData before display, and the trailing lambda
            // passes each URL it receives from the web view to openUrlInBrowser.
            IxsaNexWebView(null, notificationDetailsModelObj.data.content.toHtmlData(), {}) {
                openUrlInBrowser(it)
            }
        }


    }
}
