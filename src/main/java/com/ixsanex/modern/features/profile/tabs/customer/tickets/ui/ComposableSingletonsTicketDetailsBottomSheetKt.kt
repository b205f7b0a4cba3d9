/*
 * Holds ready-made composable lambdas for the ticket details bottom sheet: a sample rendering of
 * the sheet with blank names and a no-op dismiss, plus icon and label content typed as RowScope
 * extensions. The RowScope receiver lets them be passed straight into a row-based content slot.
 * Each lambda calls AppColors() and, for text, AppTypography() inside its own body, so the theme
 * values are read when the lambda composes.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.profile.tabs.customer.tickets.viewmodel.TicketsViewModel
import com.ixsanex.modern.features.profile.viewmodel.ProfileRemoteViewModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * Composable singletons holding the static composable lambdas of the ticket details bottom sheet.
 */
internal object ComposableSingletonsTicketDetailsBottomSheetKt {

    /**
     * Renders the sheet for a sample ticket with no user names. Dismissing does nothing.
     */
    internal val sampleTicketDetailsSheet: @Composable () -> Unit = {
        TicketDetailsBottomSheet(
            profileRemoteViewModel = ProfileRemoteViewModel(),
            ticketsViewModel = TicketsViewModel(),
            username = "",
            firstName = "",
            lastName = "",
            ticketId = "sample",
            ticketStatus = "",
            onDialogDismiss = {}
        )
    }

    /**
     * The null content description makes screen readers skip this icon, so any spoken label has to
     * come from the enclosing control.
     */
    internal val ticketAddIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null, tint = AppColors().white)
    }

    /**
     * Unlike the add icon, this one has a hard-coded description string rather than one from
     * SharedRes.
     */
    internal val ticketBackIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = AppColors().white)
    }

    /**
     * The label is read from SharedRes when the lambda composes, so it follows the current locale.
     * Padding of 15 dp at the sides and zero at top and bottom widens the row content without
     * adding height.
     */
    internal val removeAttachedFileLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(SharedRes.strings.remove_attach_file),
            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
            color = AppColors().white,
            style = AppTypography().body12
        )
    }
}
