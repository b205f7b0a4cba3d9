/*
 * Provides the label content for the send-ticket control on the tickets screen as a RowScope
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

/**
 * Composable singletons holding the static composable lambdas of the tickets screen.
 */
internal object ComposableSingletonsTicketsScreenKt {

    /**
     * Shares the white color and the 15 dp side padding of the other ticket labels but uses the
     * title16 style instead of body12.
     */
    internal val sendNewTicketButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(SharedRes.strings.sending_ticket),
            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
            color = AppColors().white,
            style = AppTypography().title16
        )
    }
}
