/*
 * Renders the centered empty state of the tickets tab: a button that invites a new ticket, a short
 * divider and a note that there are no tickets. Pressing the button only invokes the caller's
 * callback, so whatever opens the ticket form lives outside this composable. Colors come from the
 * app accent and the theme palette, and the text comes from shared string resources.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun TicketsAreEmpty(onSendNewTicketClicked: ()->Unit) {
    // The Box and the inner Column both fill the parent, so the Column's vertical centering
    // decides where the content sits, not the Box alignment.
    Box (
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ){
        Column (
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ){
            // Zero content padding means the 18 by 12 dp padding on the text alone sets the
            // button's inner spacing. The accent color is taken from AppInfoManager at composition
            // time.
            Button(
                onClick = { onSendNewTicketClicked() },
                modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                colors  = ButtonDefaults.buttonColors(
                    containerColor =  AppInfoManager.getAccentColor(),
                ),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Text(
                        text = stringResource(SharedRes.strings.form_new_ticket),
                        modifier = Modifier
                            .padding ( 18.dp, 12.dp),
                        color = AppColors().white,
                        style = AppTypography().subTitle18
                    )
                },
            )

            //***************************************
            //*************** DIVIDER ****************
            //***************************************
            Divider (
                modifier = Modifier
                    .width(90.dp)
                    .padding(top = 12.dp),
                thickness = 1.dp,
                color = AppColors().grayF0F0F0
            )

            // Placed 12 dp under the divider, matching the divider's own 12 dp gap from the
            // button.
            Text(
                text = stringResource(SharedRes.strings.tickets_are_empty),
                modifier = Modifier
                    .padding(top = 12.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().body14
            )
        }
    }
}
