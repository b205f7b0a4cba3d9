/*
 * Renders a horizontal showcase of blog posts, where each post becomes a fixed-size card with an
 * image, a title and a view-count badge. WebLogPostShowCase draws a bold heading and then a
 * LazyRow that passes each entry of postModel.data.items to WebLogItem along with the same
 * onPostClicked callback. Tapping a card hands that card's PostModel.Item back through the
 * callback, so navigation is left to the caller. Colours and text styles come from fresh AppColors
 * and AppTypography instances, and the badge colour comes from AppInfoManager.accentColor.
 */
package com.ixsanex.modern.features.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

@Composable
fun WebLogItem(webLogItem: PostModel.Item, onPostClicked: (PostModel.Item) -> Unit) {
    // Modifier order matters here. The start padding comes first so it sits outside the card and
    // spaces neighbouring cards in the row. The shadow is drawn before the clip so it is not cut
    // off. The clickable comes after the clip, so the press ripple keeps the rounded 8dp corners.
    Box(
        modifier = Modifier
            .size(183.dp, 180.dp)
            .padding(start = 8.dp)
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = AppColors().white)
            .clickable {
                onPostClicked(webLogItem)
            }
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .fillMaxWidth(1f)
                    .height(105.dp)
            ) {
                // The parent Box fixes the height at 105dp, so the title and view badge keep their
                // position whether or not the image arrives.
                KamelImage(
                    resource = asyncPainterResource(data = webLogItem.image),
                    contentDescription = "",
                    onLoading = webLogItemImageLoading,
                    onFailure = webLogItemImageFailure
                )
            }


            // The title is centred and capped at two lines. Because the card height is fixed at
            // 180dp, the title and badge share whatever space remains after the 8dp top padding
            // and the 105dp image box.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp, top = 8.dp, end = 5.dp),
                text = webLogItem.title,
                color = AppColors().black,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = AppTypography().body13.copy(fontWeight = FontWeight.Bold)
            )


            // The badge is 100dp wide and centred under the title. Only its top corners are
            // rounded (12dp), so it reads as a tab resting on the card's bottom area.
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                    .background(AppInfoManager.accentColor)
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        modifier = Modifier.size(15.dp, 11.dp),
                        painter = painterResource(SharedRes.images.ic_eye),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(color = AppColors().white)
                    )
                    // The view count is turned into a string before its digits are passed through
                    // convertEnglishDigitToFarsi. For example, views of 1250 becomes "1250", is
                    // converted, and then has a space and the localized visit word appended.
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = "${webLogItem.views.toString().convertEnglishDigitToFarsi()} ${stringResource(SharedRes.strings.visit)}",
                        color = AppColors().white,
                        style = AppTypography().body12
                    )
                }
            }
        }
    }
}

@Composable
fun WebLogPostShowCase(postModel: PostModel, onPostClicked: (PostModel.Item) -> Unit) {
    // The bottom padding of 18dp separates the whole showcase from whatever content follows it on
    // the screen.
    Column(modifier = Modifier.padding(bottom = 18.dp)) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 18.dp, top = 18.dp, end = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(SharedRes.strings.read_on_market_blog),
                modifier = Modifier.padding(end = 4.dp),
                color = AppColors().title6E6E6E,
                style = AppTypography().title18.copy(
                    fontWeight = FontWeight.Bold
                )
            )

        }
        LazyRow(modifier = Modifier.padding(start = 16.dp, top = 16.dp)) {
            // Items are looked up by index with no key, so card identity follows position in the
            // list. An empty items list still shows the heading, just with an empty row beneath
            // it.
            items(postModel.data.items.size) { index ->
                WebLogItem(postModel.data.items[index], onPostClicked)
            }
        }
    }
}
