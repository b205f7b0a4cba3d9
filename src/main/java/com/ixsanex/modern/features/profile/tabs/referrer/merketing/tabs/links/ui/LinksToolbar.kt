/*
 * Draws a filter toolbar with a vendor picker, a sort picker and a search field. Local remembered
 * state tracks which bottom sheet is open and the last vendor title, sort option and search text.
 * Choices made in the sheets are passed to the caller's callbacks and also stored here, so each
 * picker shows the current selection. The search text reaches the caller only when the keyboard's
 * search action fires, not on every keystroke, and the view model is only handed on to the vendor
 * sheet.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.viewmodel.MarketingViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * The three callbacks are the only outputs. The selections kept here live in remember, so they
 * reset if this composable leaves composition, and nothing here reads the view model to restore
 * them.
 */
@Composable
fun LinkToolbar(
    marketingViewModel: MarketingViewModel,
    onSearchQueryFinished: (String) -> Unit,
    onSortsOptionSelected: (SortsOptions) -> Unit,
    onVendorSelected: (String, String) -> Unit
) {

    var showSortsSheet by remember { mutableStateOf(false) }
    var showVendorsSheet by remember { mutableStateOf(false) }
    // Starts at NEWEST, so the sort label shows that option before any pick, without
    // onSortsOptionSelected having been called.
    var sortOption by remember { mutableStateOf(SortsOptions.NEWEST) }
    // Empty means no vendor chosen yet; the vendor label falls back to the all-vendors string in
    // that case.
    var vendor by remember { mutableStateOf("") }
    var searchText by remember { mutableStateOf("") }

    // Worked out on each recomposition: with searchText "" it holds the search hint, and after one
    // typed character it becomes "", so the overlaid Text no longer shows over the input.
    val placeholder = if (searchText.isEmpty()) {
        stringResource(SharedRes.strings.search____)
    } else {
        ""
    }

    // The sheet is composed only while the flag is true, and its dismiss callback is the only
    // place here that clears it; the selection lambda below leaves the flag unchanged.
    if (showSortsSheet) {
        SortsOptionBottomSheet(onDialogDismiss = {
            showSortsSheet = false
        }) {
            // The caller is told first, then the local value changes, so the label shown below
            // matches the option just reported.
            onSortsOptionSelected(it)
            sortOption = it
        }

    }

    if (showVendorsSheet) {
        // The sheet reports a vendor title and id; the id goes only to the caller, while the title
        // is kept locally for the label.
        ListOfVendorsBottomSheet(
            marketingViewModel,
            onDialogDismiss = {
                showVendorsSheet = false
            },
            onVendorSelected = {
                title,
                id
                ->

                onVendorSelected(title, id)
                vendor = title
            }
        )

    }

    Column(
        modifier = Modifier.padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Two fixed 140 by 38 dp pickers share one row, spaced evenly, with matching border,
        // corner radius and white background.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 18.dp, end = 18.dp, top = 8.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {

            Box(
                modifier = Modifier.height(38.dp).width(140.dp)
                    .border(
                        border = BorderStroke(1.dp, AppColors().moreButtonsD3D3D3),
                        shape = RoundedCornerShape(4.dp)
                    ).clip(RoundedCornerShape(4.dp))
                    .background(AppColors().white),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth().padding(start = 8.dp, end = 8.dp)
                        .clickable {
                            // The click is on the inner row, which fills the box width minus 8 dp
                            // padding per side, so most of the box opens the sheet.
                            showVendorsSheet = true
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    // For example, vendor "" shows the all-vendors string, and a picked title such
                    // as "Acme" shows "Acme" cut to one line with an ellipsis.
                    val vendorLabel =
                        vendor.ifEmpty { stringResource(SharedRes.strings.all_vendors) }
                    Text(
                        text = vendorLabel,
                        modifier = Modifier.weight(1f),
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Image(
                        painter = painterResource(SharedRes.images.ic_down),
                        contentDescription = ""
                    )
                }
            }

            Box(
                modifier = Modifier.height(38.dp).width(140.dp)
                    .border(
                        border = BorderStroke(1.dp, AppColors().moreButtonsD3D3D3),
                        shape = RoundedCornerShape(4.dp)
                    ).clip(RoundedCornerShape(4.dp))
                    .background(AppColors().white),
                contentAlignment = Alignment.Center
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth().padding(start = 8.dp, end = 8.dp)
                        .clickable {
                            // Opens the sort sheet through the flag checked at the top of this
                            // function.
                            showSortsSheet = true
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    Text(
                        text = sortOption.convertToString(),
                        modifier = Modifier.weight(1f),
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Image(
                        painter = painterResource(SharedRes.images.ic_down),
                        contentDescription = ""
                    )
                }

            }

        }

        // The text field and the placeholder share this Box, and the placeholder is the later
        // child, so it is drawn on top of the field.
        Box(
            modifier = Modifier
                .height(48.dp)
                .padding(start = 18.dp, end = 18.dp, top = 8.dp).shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(4.dp) // Apply shadow to rounded corners
                )
                .clip(RoundedCornerShape(4.dp)) // Clip the shape to match the corners
                .background(AppColors().white),
            contentAlignment = Alignment.TopStart
        ) {

            BasicTextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier.fillMaxSize().background(AppColors().white)
                    .align(Alignment.CenterStart)
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSearchQueryFinished(searchText)
                    }
                ),
                singleLine = true,
            )

            // Aligned with the field's 12 dp start padding so the hint sits where typed text
            // begins, and it is hidden by the empty-string rule above.
            Text(
                text = placeholder,
                color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().title15,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterStart)

            )
        }
    }

}
