/*
 * Shows the paged announcement list and a detail bottom sheet for one chosen entry. Changing
 * dataPage restarts the LaunchedEffect, which asks the view model for that page. The status it
 * then emits is read on each recomposition: Loading drives the refresh indicator, and Success is
 * appended to the local list. Tapping a row stores its id and opens the sheet, and the sheet's
 * dismiss callback closes it.
 */
package com.ixsanex.modern.features.profile.ui.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.NotificationsModel
import com.ixsanex.modern.features.profile.ui.notification.NotificationComponent
import com.ixsanex.modern.themes.AppColors

/** One row of the announcement list, as the list endpoint returns it. */
typealias NotificationDetails = NotificationsModel.Data.Item

@Composable
fun NotificationScreen(component: NotificationComponent) {

    val showNotificationDetailBottomSheet = remember { mutableStateOf(false) }
    val notificationId = remember { mutableStateOf(0) }
    val isRefreshing = remember { mutableStateOf(false) }
    // Pages are counted from 1, so the first composition requests page 1.
    val dataPage = remember { mutableStateOf(1) }
    val itemCount = remember { mutableStateOf(20) }
    // Set once a page arrives with no items; after that, raising dataPage no longer triggers a
    // request.
    val isDataRichesEnd = remember { mutableStateOf(false) }
    val notificationList = remember {
        mutableStateListOf<NotificationDetails>()
    }
    // Loads the requested page unless the last page came back empty
    LaunchedEffect(key1 = dataPage.value) {
            if(isDataRichesEnd.value.not()) {
                component.profileRemoteViewModel.allNotification(
                    dataPage.value
                )
            }
    }
    // Starts as null before the first emission, which matches neither Loading nor Success.
    val notificationStatus = component.profileRemoteViewModel.allNotificationStatus.collectAsState(null).value
    isRefreshing.value = notificationStatus == Loadable.Loading
    if (notificationStatus is Loadable.Success) {
        // Appending at the current size keeps earlier pages above, so 20 rows already loaded plus
        // a 20-item page give 40 rows.
        val lastPosition = notificationList.size
        notificationList.addAll(lastPosition, notificationStatus.data.data.items)
        itemCount.value = notificationStatus.data.data.items.size
        isDataRichesEnd.value = notificationStatus.data.data.items.isEmpty()
        // This block runs during composition, so while the status stays Success each recomposition
        // would append the same items again; the status is reset right after the batch is
        // appended.
        component.profileRemoteViewModel.resetNotificationList()
    }

    if (showNotificationDetailBottomSheet.value) {
        NotificationDetailsBottomSheet(
            component.profileRemoteViewModel,
            notificationId.value,
            {
                showNotificationDetailBottomSheet.value = false
            })

    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors().whiteF6FEFF)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NotificationElement(notificationList, isRefreshing.value, {
            component.onPopToBack()
        }, {
            // The id is kept in state so that the sheet, shown on the next recomposition, receives
            // that entry's id.
            notificationId.value = it
            showNotificationDetailBottomSheet.value = true
        }, {
            // Only advances while no load is running, so repeated end-of-list callbacks during one
            // load request a single next page. After a failed request the same page is requested
            // again instead of the next one.
            if (!isRefreshing.value) {
                // Reads the flow's current value directly, not the status collected above.
                if (component.profileRemoteViewModel.allNotificationStatus.value is Loadable.Error)
                    component.profileRemoteViewModel.allNotification(dataPage.value)
                else dataPage.value += 1
            }
        })
    }

}
