/*
 * Provides the label content for the show-ticket control of a ticket list item as a RowScope
 * lambda kept in an object, so every access returns the same instance.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

internal object ComposableSingletonsTicketsItemKt {
    /**
     * Draws the localized show text in white with body12 style and 15 dp side padding, the same
     * styling as the remove-file label in the details sheet.
     */
    internal val showTicketButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(SharedRes.strings.show),
            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
            color = AppColors().white,
            style = AppTypography().body12
        )
    }
}
