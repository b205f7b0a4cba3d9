/*
 * Renders a support ticket's reply thread as a scrolling list of bordered message boxes.
 * TicketReplayAnswersElement walks the replies in list order and chooses a layout for each one by
 * comparing the reply's sender with the user's login name and full name. The user's own replies
 * use TicketUserReplay, and all other replies use TicketAnswers. Both layouts show the sender, the
 * message body in a web view that sends tapped links to the external browser, and the reply date
 * at the bottom end.
 */
package com.ixsanex.modern.features.profile.tabs.customer.tickets.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.TicketDetailsModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.IxsaNexWebView
import com.ixsanex.modern.resources.openUrlInBrowser
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * Lays out a reply written by the current user, with an accent-coloured border.
 */
@Composable
fun TicketUserReplay(replay: TicketDetailsModel.Reply){

    // The 12dp start and 32dp end margins push this box toward the start edge. The border comes
    // after the inner 8dp padding, so it is drawn 8dp inside the clipped area and the content sits
    // right against it.
    Box(modifier = Modifier
        .padding(start = 12.dp, end = 32.dp, top = 6.dp, bottom = 6.dp)
        .fillMaxWidth()
        .defaultMinSize(minHeight = 70.dp)
        .clip(RoundedCornerShape(6.dp))
        .padding(8.dp)
        .border(BorderStroke(1.dp, AppInfoManager.getAccentColor()), shape = RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = replay.sender.toString(),
                color = AppColors().black201F20,
                style = AppTypography().body14
            )

            // The trailing lambda receives a tapped link and opens it in the browser. Loading
            // events are ignored.
            IxsaNexWebView(content = replay.content.toString(), onLoading = {}) {
                openUrlInBrowser(it)
            }

            // The stored date is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as
            // yyyy/MM/dd, so the time is dropped and the dashes become slashes.
            Text(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                text = DateTime.getFormattedDate(
                    replay.date.toString(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy/MM/dd"
                ),
                color = AppColors().black201F20,
                style = AppTypography().body12,
                textAlign = TextAlign.End
            )
        }
    }

}

/**
 * Lays out a reply from anyone other than the current user. Its margins mirror the user's layout,
 * 32dp at the start and 12dp at the end, so these boxes lean toward the end edge and have a light
 * grey border.
 */
@Composable
fun TicketAnswers(replay: TicketDetailsModel.Reply){

    Box(modifier = Modifier
        .padding(start = 32.dp, end =  12.dp, top = 6.dp, bottom = 6.dp)
        .fillMaxWidth()
        .defaultMinSize(minHeight = 70.dp)
        .clip(RoundedCornerShape(6.dp))
        .padding(8.dp)
        .border(BorderStroke(1.dp, AppColors().grayF0F0F0), shape = RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = replay.sender.toString(),
                color = AppColors().black201F20,
                style = AppTypography().body14
            )

            IxsaNexWebView(content = replay.content.toString(), onLoading = {}) {
                openUrlInBrowser(it)
            }

            Text(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                text = DateTime.getFormattedDate(
                    replay.date.toString(),
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy/MM/dd"
                ),
                color = AppColors().black201F20,
                style = AppTypography().body12,
                textAlign = TextAlign.End
            )
        }
    }


}

@Composable
fun TicketReplayAnswersElement(ticketDetailsModel : TicketDetailsModel,  userName : String, fName: String, lName: String){

    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 16.dp)) {
        // Items are looked up by index, so they appear in the same order as the replies list.
        items(count = ticketDetailsModel.data.replies.size ) {
            val item = ticketDetailsModel.data.replies[it]
            // Replies sent by the current user are shown on the user side
            if (item.sender == userName || item.sender == "$fName $lName") {
                TicketUserReplay(item)
            }else{
                TicketAnswers(item)
            }
        }
    }


}
