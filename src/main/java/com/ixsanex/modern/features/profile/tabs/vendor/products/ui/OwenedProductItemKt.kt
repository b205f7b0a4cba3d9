/*
 * Shows a vendor's own products as cards in a paged, scrolling list. UserProductsElement hands the
 * product list and a load-more callback to PagedLazyColumnWithIndicator, and builds each row with
 * OwnedProductItem. Each card shows the product image, title and view count, plus an edit button,
 * the price and a status label. The card and the edit button report taps through separate
 * callbacks. The only state they use is the immutable item passed in for each row.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.component.PagedLazyColumnWithIndicator
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.profile.networking.model.MyProductsModel
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Lays out one card as three parts from left to right: the image, a middle column with the title
 * and views, and a right column with the edit button, price and status. A tap anywhere on the card
 * reports only the product id. A tap on the edit button reports the id together with the isCourse
 * and isFile flags.
 */
@Composable
fun OwnedProductItem(
    userProducts: MyProductsModel.Data.Item,
    onEditeClicked: (Int, isCourse: Boolean, isFile: Boolean) -> Unit,
    onProductClicked: (Int) -> Unit,
) {
    // Padding comes before shadow and clip, so the shadow and rounded corners are drawn inside the
    // 16dp side margins. With a fixed 110dp height and 6dp top and bottom padding, the visible
    // card is 98dp tall. Clickable comes after clip, so the touch ripple stays inside the rounded
    // shape.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(110.dp)
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
                .shadow(3.dp, RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp))
                .background(color = AppColors().white)
                .clickable { onProductClicked(userProducts.id) },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The image area is clipped to the same 6dp rounded corners as the card, so the loaded
            // picture does not show square edges.
            Box(
                Modifier
                    .fillMaxHeight()
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    .size(75.dp)
                    .clip(RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The image is loaded asynchronously from imageUrl, and a spinner shows while it
                // loads. If loading fails, nothing is drawn and the rounded box is left empty.
                KamelImage(
                    asyncPainterResource(userProducts.imageUrl),
                    "",
                    onLoading = { CircularProgressIndicator() },
                    onFailure = { },
                )
            }
            // weight(1f) gives this column all the width left over after the image and the right
            // column. A long title therefore wraps inside it instead of pushing the edit button
            // and price off the card.
            Column(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .weight(1f),
            ) {
                // Inside the column, weight(1f) lets the title fill the free vertical space, which
                // keeps the views row at the bottom of the card.
                Text(
                    modifier =
                        Modifier
                            .padding(start = 6.dp, end = 6.dp)
                            .weight(1f),
                    text = userProducts.title,
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body12,
                )
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The Modulate blend multiplies the icon's own colors by the light grey, so
                    // the eye icon matches the grey view-count text next to it.
                    Image(
                        modifier = Modifier.size(15.dp, 11.dp),
                        painter = painterResource(SharedRes.images.ic_eye),
                        contentDescription = "",
                        colorFilter =
                            ColorFilter.tint(
                                AppColors().moreButtonsD3D3D3,
                                blendMode = BlendMode.Modulate,
                            ),
                    )
                    // The view count is printed as a raw number followed by the localized label;
                    // unlike the price, its digits are not converted to Farsi digits.
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = "${userProducts.views} ${stringResource(SharedRes.strings.visit)}",
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12,
                    )
                }
            }
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Inside the card, the button handles its own taps, so pressing it runs the edit
                // callback rather than the card's product callback. Zero content padding and a
                // 28dp height keep the button compact in the narrow right column.
                Button(
                    onClick = {
                        onEditeClicked(userProducts.id, userProducts.isCourse, userProducts.isFile)
                    },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                    modifier = Modifier.height(28.dp),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Image(
                        modifier = Modifier.size(18.dp, 18.dp),
                        painter = painterResource(SharedRes.images.ic_edit),
                        contentDescription = "",
                    )
                }
                // A price of exactly 0 shows the free label in green. Any other value, for example
                // 150000, is passed through formatNumber, its English digits are replaced with
                // Farsi digits, and the toman label is appended.
                if (userProducts.price == 0) {
                    Text(
                        modifier = Modifier.padding(top = 6.dp),
                        text = stringResource(SharedRes.strings.free),
                        color = AppColors().green1C9445,
                        style = AppTypography().title16,
                    )
                } else {
                    Text(
                        modifier = Modifier.padding(top = 6.dp),
                        text =
                            "${formatNumber(userProducts.price).convertEnglishDigitToFarsi()} ${stringResource(
                                SharedRes.strings.toman,
                            )}",
                        color = AppInfoManager.accentColor,
                        style = AppTypography().title15.copy(fontWeight = FontWeight.Bold),
                    )
                }

                // The status is matched by case-sensitive substring, and "pending" is checked
                // first. A status string that contains both words is therefore shown as pending.
                if (userProducts.status.contains("pending")) {
                    Text(
                        modifier = Modifier.padding(top = 6.dp),
                        text = stringResource(SharedRes.strings.pending),
                        color = AppColors().yellowFCBA03,
                        style = AppTypography().body14,
                    )
                } else {
                    // A status such as "published" contains "publish" and is shown in green. Any
                    // status containing neither word, including an empty string, falls through to
                    // the rejected label.
                    if (userProducts.status.contains("publish")) {
                        Text(
                            modifier = Modifier.padding(top = 6.dp),
                            text = stringResource(SharedRes.strings.publish),
                            color = AppColors().green1C9445,
                            style = AppTypography().body14,
                        )
                    } else {
                        Text(
                            modifier = Modifier.padding(top = 6.dp),
                            text = stringResource(SharedRes.strings.rejected),
                            color = AppColors().redDE284E,
                            style = AppTypography().body14,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Connects the list screen to the cards. The same edit and open callbacks are passed unchanged to
 * every card. onLoadMoreData is handed to the paged column as loadMoreItems, and that component
 * decides when to call it.
 */
@Composable
fun UserProductsElement(
    userProducts: List<MyProductsModel.Data.Item>,
    onEditProductClicked: (Int, Boolean, Boolean) -> Unit,
    onProductClicked: (Int) -> Unit,
    onLoadMoreData: () -> Unit,
) {
    PagedLazyColumnWithIndicator(
        modifier = Modifier.padding(top = 16.dp),
        items = userProducts,
        itemContent = {
            OwnedProductItem(
                userProducts = it,
                onEditeClicked = onEditProductClicked,
                onProductClicked = onProductClicked,
            )
        },
        loadMoreItems = onLoadMoreData,
    )
}
