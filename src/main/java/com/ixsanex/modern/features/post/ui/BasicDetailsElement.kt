/*
 * Renders the top of a post details screen from a PostDetailsModel as one vertical Column. It
 * shows a row with back and shopping-cart buttons, a square post image, a strip with the view
 * count and elapsed time, and a card with the post title. Both callbacks are invoked straight from
 * the button clicks, and no state is held here, so each recomposition reads the model afresh. Data
 * fields are read with safe calls and turned into text through string templates or toString(), so
 * a missing data object or field shows as the text "null" instead of failing.
 */
package com.ixsanex.modern.features.post.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.helper.CalculateTimeAgo
import com.ixsanex.modern.features.post.networking.model.PostDetailsModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.appLang
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Pattern passed to DateTime.getDateInMilliSeconds along with the post's date and time joined by
 * one space, so that combined string has to follow this year-month-day, 24-hour layout.
 */
const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

@Composable
fun BasicDetails(
    postDetailsModel: PostDetailsModel,
    isRefreshing: Boolean,
    onBackPressed: () -> Unit,
    onShoppingCartClicked: () -> Unit
) {
    Column {
        // With SpaceBetween and exactly two children, the back button and the cart button sit at
        // opposite ends of the full-width row.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {

            // The background draws the white disc through its CircleShape argument, and clip then
            // keeps the click ripple and the icon inside the same 40dp circle.
            IconButton(
                modifier = Modifier.size(40.dp)
                    .background(
                        Color.White,
                        CircleShape
                    )
                    .clip(CircleShape)
                    .graphicsLayer {
                        // Mirror the back arrow for right-to-left Persian layout
                        if (appLang == "fa") {
                            // The layer's default transform origin is its center, so the flip
                            // mirrors the button without shifting it.
                            scaleX = -1f
                        }
                    },
                onClick = onBackPressed
            ) {

                Image(
                    painter = painterResource(SharedRes.images.ic_back),
                    contentDescription = ""
                )
            }


            // Same 40dp white circular style as the back button, but it is never mirrored.
            IconButton(
                modifier = Modifier.size(40.dp)
                    .background(
                        Color.White,
                        CircleShape
                    )
                    .clip(CircleShape),
                onClick = onShoppingCartClicked
            ) {
                Image(
                    painter = painterResource(SharedRes.images.ic_shoppingCart),
                    contentDescription = ""
                )
            }
        }

        // Fixed 215dp square with 8dp rounded corners, centered horizontally by the enclosing
        // Column; clip gives the loaded image those corners.
        Box(
            modifier = Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp)
                .size(215.dp)
                .clip(RoundedCornerShape(8.dp))
                .align(Alignment.CenterHorizontally)
        )
        {
                // A null image gives the URL text "null", since toString() on a null receiver
                // returns "null". A spinner shows while loading and the placeholder on error.
                KamelImage(
                    asyncPainterResource(postDetailsModel.data?.image.toString()),
                    onLoading = ComposableSingletonsBasicDetailsElementKt.imageLoadingIndicator,
                    onFailure = ComposableSingletonsBasicDetailsElementKt.imageFailurePlaceholder,
                    contentDescription = ""
                )
        }

        // Here clip comes before background, so the white fill itself gets rounded corners.
        Box(
            modifier = Modifier.fillMaxWidth().padding(
                start = 18.dp,
                top = 12.dp,
                end = 18.dp
            ).clip(RoundedCornerShape(8.dp)).background(AppColors().white)
        )
        {
                Row(
                    modifier = Modifier.fillMaxSize().padding(
                        8.dp
                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                )
                {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    )
                    {
                        Image(
                            painter = painterResource(SharedRes.images.ic_eye),
                            contentDescription = ""
                        )

                        // The view count goes through a string template, so a null count prints as
                        // "null" ahead of the localized visit label.
                        Text(
                            modifier = Modifier.padding(start = 3.dp),
                            text = "${postDetailsModel.data?.views} ${stringResource(SharedRes.strings.visit)}",
                            style = AppTypography().body12.copy(color = AppColors().title6E6E6E)
                        )
                    }

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    )
                    {
                        // The date and time fields are joined with a space and parsed with
                        // TIME_FORMAT into milliseconds. CalculateTimeAgo then turns that into
                        // relative text, and toString() makes its result displayable.
                        Text(
                            modifier = Modifier.padding(end = 3.dp),
                            text = CalculateTimeAgo.getTimeAgo(
                                DateTime.getDateInMilliSeconds(
                                    "${postDetailsModel.data?.date} ${postDetailsModel.data?.time}",
                                    TIME_FORMAT
                                )
                            ).toString(),
                            style = AppTypography().body12.copy(color = AppColors().title6E6E6E)
                        )
                    }
                }
        }

        // Unlike the stats strip, this box has no clip, so its white background keeps square
        // corners.
        Box(
            modifier = Modifier.fillMaxWidth().padding(
                start = 12.dp,
                end = 12.dp,
                top = 12.dp
            ).background(AppColors().white)
        )
        {
            Column(
                modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp)
            )
            {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                )
                {
                    // weight(1f) gives the title all the row width left after its 6dp end padding,
                    // so long titles wrap inside the card; a null title shows as "null".
                    Text(
                        modifier = Modifier.padding(end = 6.dp).weight(1f),
                        text = postDetailsModel.data?.title.toString(),
                        style = AppTypography().title16.copy(
                            color = AppColors().title6E6E6E,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}
