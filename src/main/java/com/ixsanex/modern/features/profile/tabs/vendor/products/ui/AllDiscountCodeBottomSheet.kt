/*
 * Shows a vendor's discount codes in a full-height modal bottom sheet, and lets the vendor edit or
 * delete each one. The sheet asks ProductsViewModel for the list once, then redraws from two
 * observed states: the list request and the delete request. Each composition copies a successful
 * list into local state and turns a successful delete into a confirmation message. That message
 * also triggers a new list request and a reset of the delete state. Edit opens
 * AddNewDiscountCodeBottomSheet with the chosen item, and delete passes the item's id back to the
 * view model.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.profile.networking.model.DiscountCodeModelItem
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllDiscountCodeBottomSheet(
    productsViewModel: ProductsViewModel, onDialogDismiss: () -> Unit,
) {
    val state = rememberModalBottomSheetState()
    var showAddNewDiscountCodeBottomSheet by remember { mutableStateOf(false) }
    // Holds the item handed to the edit sheet. Only the edit click sets it, and nothing here sets
    // it back to null.
    var selectedDiscountCode: DiscountCodeModelItem? by remember { mutableStateOf(null) }
    var isLoading by remember { mutableStateOf(false) }
    var discountCodeRemovedSuccess by remember { mutableStateOf(false) }
    // Keeps the last successful list, so the rows survive while the list state is not Success.
    var listOfAllDiscountCode by remember { mutableStateOf(listOf<DiscountCodeModelItem>()) }

    // The constant key means the request runs once, when the sheet enters composition, not on
    // every recomposition.
    LaunchedEffect(true) {
        productsViewModel.allDiscountCode()
    }

    val allDiscountCodeState = productsViewModel.allDiscountCode.collectAsState().value
    // This is recomputed on every composition, so the spinner follows the list state directly.
    isLoading = allDiscountCodeState == Loadable.Loading

    when (allDiscountCodeState) {

        is Loadable.Success -> {
            listOfAllDiscountCode = allDiscountCodeState.data
            discountCodeRemovedSuccess = false
        }

        else -> {

        }
    }

    // A delete Success raises the confirmation flag. Only a later list Success with no delete
    // Success clears it.
    val discountCodeRemoveState = productsViewModel.deleteDiscountCode.collectAsState().value
    when (discountCodeRemoveState) {
        is Loadable.Success -> {
            discountCodeRemovedSuccess = true
        }

        else -> {

        }
    }

    // The edit sheet is drawn in addition to this sheet, not instead of it. Closing it only clears
    // the show flag.
    if (showAddNewDiscountCodeBottomSheet) {
        AddNewDiscountCodeBottomSheet(
            item = selectedDiscountCode,
            productsViewModel = productsViewModel,
            onDialogDismiss = { showAddNewDiscountCodeBottomSheet = false })
    }

    // The empty dragHandle removes the default grip bar. Dismissing calls the caller's callback,
    // which decides whether this sheet stays in composition.
    ModalBottomSheet(
        onDismissRequest = onDialogDismiss,
        modifier = Modifier.fillMaxHeight(), sheetState = state,
        containerColor = AppColors().white,
        dragHandle = {}
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 18.dp, end = 18.dp, bottom = 18.dp)
        ) {
            Text(
                text = stringResource(SharedRes.strings.discount_codes),
                modifier = Modifier.fillMaxWidth(),
                color = AppInfoManager.getAccentColor(),
                textAlign = TextAlign.Center,
                style = AppTypography().title18.copy(fontWeight = FontWeight.Bold)
            )

            // The message shows only during the compositions in which the flag is true.
            if (discountCodeRemovedSuccess) {

                Text(
                    text = stringResource(SharedRes.strings.discount_code_removed_successfully),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors().green1C9445,
                    textAlign = TextAlign.Center,
                    style = AppTypography().body12
                )
                // These calls run as part of composition, not from an effect or a click. The list
                // is refreshed first, then the delete state is reset, so the deleted code drops
                // out of the list.
                productsViewModel.allDiscountCode()
                productsViewModel.resetDeleteState()
            }

            // While loading, the spinner replaces the whole list, not just the rows being
            // refreshed.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = AppInfoManager.getAccentColor()
                    )
                }
            } else {
                LazyColumn {
                    // Rows are keyed by position only.
                    items(listOfAllDiscountCode.size) { selectedDiscountCodePosition ->
                        val selectedDiscountCodeObject =
                            listOfAllDiscountCode[selectedDiscountCodePosition]
                        // The edit callback reads the list at this position when the click
                        // happens, not when the row is built. The item handed to the edit sheet is
                        // therefore the one at that position in the current list.
                        DiscountCodeItem(
                            selectedDiscountCodeObject,
                            onEditDiscountCodeClicked = {
                                showAddNewDiscountCodeBottomSheet = true
                                selectedDiscountCode = listOfAllDiscountCode[selectedDiscountCodePosition]
                            },
                            onRemoveDiscountCodeClicked = {
                                productsViewModel.deleteDiscountCode(it)
                            }
                        )
                    }
                }
            }
        }
    }
}


/**
 * Draws one discount code as a card, with its code, percentage and expiry date in a row above the
 * edit and delete icon buttons. Edit carries no argument, while delete passes the item's id, so
 * the caller must track which item an edit belongs to.
 */
@Composable
fun DiscountCodeItem(
    discountItem: DiscountCodeModelItem,
    onEditDiscountCodeClicked: () -> Unit, onRemoveDiscountCodeClicked: (Int) -> Unit
) {
    // Modifier order matters here. The outer padding spaces the cards, the shadow and clip then
    // use the same 8dp rounded shape, and the final padding insets the content inside the white
    // background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 8.dp, end = 24.dp)
            .shadow(5.dp, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors().white)
            .padding(8.dp)
    ) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Column {
                    Text(
                        text = stringResource(SharedRes.strings.code),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body12
                    )
                    Text(
                        text = discountItem.code,
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                }

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(SharedRes.strings.percentage),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body12
                    )
                    // The amount is shown as it is, with a percent sign added, so an amount of 15
                    // shows as 15%.
                    Text(
                        text = "${discountItem.amount}%",
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )

                }

                Column {
                    Text(
                        text = stringResource(SharedRes.strings.active_until),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body12
                    )
                    // A missing expiry is passed to the formatter as an empty string. The two
                    // patterns keep only the year-month-day part of a timestamp that has a time.
                    val formattedDate = DateTime.getFormattedDate(
                        discountItem.dateExpiresGmt ?: "", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"
                    )
                    Text(
                        text = formattedDate,
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                }
            }

            // Start arrangement keeps both buttons at the left of the card, under the code column.
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The edit button is 24dp and its icon is inset by 4dp.
                IconButton(
                    onClick = { onEditDiscountCodeClicked.invoke() }, modifier = Modifier
                        .size(24.dp)
                        .background(Color.White, CircleShape)
                        .clip(CircleShape)
                ) {
                    Icon(
                        painter = painterResource(SharedRes.images.edit_green),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(4.dp),
                        tint = Color.Unspecified
                    )
                }
                // The 18dp start padding is taken out of the button's 34dp width. This spaces it
                // from the edit button instead of enlarging its circle.
                IconButton(
                    onClick = { onRemoveDiscountCodeClicked.invoke(discountItem.id) },
                    modifier = Modifier
                        .size(34.dp)
                        .padding(start = 18.dp)
                        .background(Color.White, CircleShape)
                        .clip(CircleShape)
                ) {
                    Icon(
                        painter = painterResource(SharedRes.images.delete_account_ic),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(6.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}
