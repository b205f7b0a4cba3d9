/*
 * Shows a modal bottom sheet with a centered title over three tappable sort choices, and maps each
 * SortsOptions value to a localized label. Tapping a row reports the choice through
 * onSortOptionSelected and then calls onDialogDismiss. A swipe or an outside tap calls only
 * onDialogDismiss. The sheet keeps no selection of its own. convertToString is separate from the
 * sheet and must run inside a composable because it reads string resources.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * The sheet has no visibility flag of its own, so it stays on screen for as long as the caller
 * keeps composing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortsOptionBottomSheet(
    onDialogDismiss : () -> Unit,
    onSortOptionSelected : (SortsOptions) -> Unit
) {
    // Remembered so the sheet's open state survives recomposition; the default settings allow a
    // partially expanded stop.
    val bottomSheetState = rememberModalBottomSheetState()
    // The empty dragHandle lambda means no handle is drawn, and fillMaxHeight lets the sheet use
    // the full height.
    ModalBottomSheet(
        onDismissRequest = { onDialogDismiss() },
        modifier = Modifier.fillMaxHeight(),
        sheetState = bottomSheetState,
        containerColor = AppColors().white,
        dragHandle = {},
        content = {
            Text(
                text = stringResource(SharedRes.strings.sort_in_order),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 12.dp),
                color = AppInfoManager.accentColor,
                textAlign = TextAlign.Center,
                style = AppTypography().title16.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = stringResource(SharedRes.strings.newest),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 8.dp, end = 18.dp)
                    .clickable {
                               // The choice is reported before the dismissal, so the caller gets
                               // the new sort while the sheet is still composed; all three rows
                               // use this order.
                               onSortOptionSelected(SortsOptions.NEWEST)
                        onDialogDismiss()
                    },
                color = AppColors().title6E6E6E,
                style = AppTypography().body13.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = stringResource(SharedRes.strings.best_seller),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 8.dp, end = 18.dp)
                    .clickable {
                        onSortOptionSelected(SortsOptions.BEST_SELLER)
                        onDialogDismiss()
                    },
                color = AppColors().title6E6E6E,
                style = AppTypography().body13.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = stringResource(SharedRes.strings.most_commission),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, top = 8.dp, end = 18.dp)
                    .clickable {
                        onSortOptionSelected(SortsOptions.MOST_COMMISSION)
                        onDialogDismiss()
                    },
                color = AppColors().title6E6E6E,
                style = AppTypography().body13.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
    )
}

/**
 * The when is exhaustive over the enum, so adding a constant needs a new branch here or the code
 * will not compile.
 */
@Composable
fun SortsOptions.convertToString(): String {
    val text = when (this) {
        SortsOptions.NEWEST -> stringResource(SharedRes.strings.newest)
        // Uses the best_seller_ key, a different resource from the best_seller key on the sheet's
        // row.
        SortsOptions.BEST_SELLER -> stringResource(SharedRes.strings.best_seller_)
        SortsOptions.MOST_COMMISSION -> stringResource(SharedRes.strings.most_commission)
    }
    return text
}
