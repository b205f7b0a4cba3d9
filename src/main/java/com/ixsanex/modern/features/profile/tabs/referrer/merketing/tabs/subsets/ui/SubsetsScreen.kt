/*
 * Shows a paged list of marketing subsets and two dialogs, all fed by one view model flow. A
 * change of currentPage starts a request for that page. Each Success result is appended to a
 * remembered list, the link and representation fields are copied out, and the flow is reset. A
 * page with no items stops further requests. The list element reports scroll end, which either
 * moves to the next page or, after an error, requests the same page again.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.MarketingSubsetsModel
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.subsets.SubsetsComponent
import com.ixsanex.modern.themes.AppColors

@Composable
fun SubsetsScreen(component: SubsetsComponent){

    var isDialogMyLinks by remember { mutableStateOf(false) }
    var isDialogMyRepresentation by remember { mutableStateOf(false) }
    var isLoadingState by remember { mutableStateOf(false) }
    var isErrorState by remember { mutableStateOf(false) }
    // Pages are counted from 1. Changing this value restarts the LaunchedEffect below.
    var currentPage by remember { mutableStateOf(1) }
    var maximumCount by remember { mutableStateOf(20) }
    // Set when a Success page comes back with no items. After that, new page numbers no longer
    // send requests.
    var limitList by remember { mutableStateOf(false) }
    // Holds every page loaded so far, in order. Items are only ever appended here.
    var subsetsModelMutableList = remember { mutableStateListOf<MarketingSubsetsModel.CryptData.Item>() }
    var myLinkCode by remember { mutableStateOf("") }
    var myLinkUrl by remember { mutableStateOf("") }
    var representationName by remember { mutableStateOf("") }
    var representationAvatar by remember { mutableStateOf("") }

    // Keyed on currentPage, so it runs once on first composition for page 1 and again on each
    // increment. A retry of the same page does not change the key, so the scroll-end callback
    // calls the view model directly instead.
    LaunchedEffect(currentPage) {
        if (!limitList) component.marketingViewModel.marketingSubsets(currentPage)
    }

    // Read during composition, so both flags are rewritten on every recomposition from the latest
    // flow value.
    component.marketingViewModel.marketingSubsets.collectAsState().value.let {
        isLoadingState = it == Loadable.Loading
        isErrorState = it is Loadable.Error
        when (it) {
            is Loadable.Error -> {}
            Loadable.Loading -> {}
            Loadable.NotLoading -> {}
            is Loadable.Success -> {
                // Appends at the end of the list. For example, 20 items already held plus a second
                // page of 20 gives 40 entries.
                subsetsModelMutableList.addAll(subsetsModelMutableList.size, it.data.cryptData.items)
                maximumCount = it.data.cryptData.count
                myLinkCode = it.data.cryptData.refCode ?: ""
                myLinkUrl = it.data.cryptData.refUrl ?: ""
                representationName = it.data.cryptData.parentName ?: ""
                representationAvatar = it.data.cryptData.parentAvatar ?: ""

                limitList = it.data.cryptData.items.isEmpty()
                // Called after copying the data so that a later recomposition does not meet the
                // same Success value and append its items again.
                component.marketingViewModel.resetMarketingSubsets()
            }
        }
    }


    if (isDialogMyLinks) {
        DialogMyLink(myLinkCode,myLinkUrl) {
            isDialogMyLinks = false
        }
    }


    // Waits for loading to finish, so the dialog is built from fields set by the latest result.
    if (isDialogMyRepresentation && !isLoadingState) {
        // An empty name and the literal text "false" both lead to the empty-representation dialog.
        if (representationName.isEmpty() || representationName == "false") {
            DialogEmptyRepresentation(component.marketingViewModel) {
                isDialogMyRepresentation = false
            }
        } else {
            DialogMyRepresentation(representationAvatar, representationName) {
                isDialogMyRepresentation = false
            }
        }
    }



    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors().grayFBFBFB),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubsetsElement(subsetsModelMutableList, isLoadingState, {
            // Ignored while a page is loading, so one scroll-end cannot skip a page or request two
            // at once.
            // After a failed request the same page is requested again instead of the next one.
            if (!isLoadingState) {
                if (isErrorState) component.marketingViewModel.marketingSubsets(currentPage) else currentPage++
            }
        }, {
            isDialogMyLinks = true
        }, {
            isDialogMyRepresentation = true
        })
    }


}
