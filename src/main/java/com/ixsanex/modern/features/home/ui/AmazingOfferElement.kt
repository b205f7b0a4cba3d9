/*
 * Renders a horizontally scrolling strip of discounted products. Each product appears as a
 * fixed-size card with its image, name, sale and regular price, a sale countdown, a discount
 * badge, and view and rating counts. AmazingOfferElement draws a header and a LazyRow that builds
 * one AmazingOfferItem per list entry, and it hands every card the same click callback. Each card
 * keeps its own countdown in four remembered string states, which a one-second timer updates. That
 * timer is created inside a DisposableEffect, so it lives only while the card stays composed.
 * calculateDiscountPercentage turns the regular and sale prices into the badge text.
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.extentions.encodeUrl
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.extentions.getDifferenceBetweenTimeInMillis
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.resources.CountDownTimer
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Draws one product card, and a tap anywhere in its 186 by 354 dp area passes the same productItem
 * back through onProductClicked. The card expects salePrice and regularPrice to be non-null,
 * because both are unwrapped with !! for the price texts and for the discount badge.
 */
@Composable
fun AmazingOfferItem(
    productItem: ProductModel,
    onProductClicked: (ProductModel) -> Unit
) {
    // Spacing values reused below: itemPadding also sets the corner radius of the card, the image
    // and the timer pill, and smallPadding also serves as the shadow elevation.
    val itemPadding = 8.dp
    val smallPadding = 4.dp
    val tinyPaddingValue = 5.dp
    val iconSizeValue = 25.dp
    // Countdown parts are held as strings so Text can show them directly. They start empty, so a
    // product without a sale end date shows blank timer boxes. Remembering them keeps the values
    // across the recompositions that each tick causes.
    val remainedDay = remember { mutableStateOf("") }
    val remainedHour = remember { mutableStateOf("") }
    val remainedMinute = remember { mutableStateOf("") }
    val remainedSeconds = remember { mutableStateOf("") }
    // Only a non-null, non-empty dateOnSaleTo starts a timer, and the !! on the next line relies
    // on this check.
    if (!productItem.dateOnSaleTo.isNullOrEmpty()) {
        val dateOnSaleTime = productItem.dateOnSaleTo!!
        // This is computed on every recomposition, but the timer only gets the value read when the
        // effect starts. Later values are ignored until dateOnSaleTo changes and the effect
        // restarts.
        val millisecondTimeToGo = getDifferenceBetweenTimeInMillis(dateOnSaleTime)
        // Ticks every second and publishes the remaining days/hours/minutes/seconds. Started once
        // per sale date, not on each recomposition that a tick causes, and stopped when the item leaves.
        DisposableEffect(dateOnSaleTime) {
        // onTick receives days, hours, minutes and seconds and writes each into its state, which
        // recomposes the text boxes that read them. The finish callback does nothing, so the boxes
        // keep whatever the last tick wrote.
        val timer = CountDownTimer(
            initialMillis = millisecondTimeToGo,
            intervalMillis = 1000,
            onTick = { remainedDayTemp, remainedHourTemp, remainedMinuteTemp, remainedSecondTemp ->
                remainedDay.value = remainedDayTemp.toString()
                remainedHour.value = remainedHourTemp.toString()
                remainedMinute.value = remainedMinuteTemp.toString()
                remainedSeconds.value = remainedSecondTemp.toString()
            },
            onCountDownFinish = {}
        )
        timer.start()
        // Cancelling on dispose stops ticks from writing into the states of a card that has
        // scrolled out of the LazyRow or left the screen. Without it, each new composition of the
        // card would leave an older timer still running.
        onDispose { timer.cancel() } }
    }
    // The outer box is 30 dp taller than the white card inside it, which leaves room for the
    // add-to-cart image aligned at its bottom.
    Box(
        modifier = Modifier.width(186.dp)
            .height(354.dp)
            .clickable {
                onProductClicked(productItem)
            }
    ) {
        // Modifier order matters here. Padding comes first so the shadow and clip apply to the
        // inset area, and clip comes before background so the white fill gets the rounded corners.
        Box(
            modifier = Modifier
                .width(183.dp)
                .height(324.dp)
                .padding(start = itemPadding, top = itemPadding, end = itemPadding)
                .shadow(
                    elevation = smallPadding,
                    shape = RoundedCornerShape(itemPadding)
                )
                .clip(RoundedCornerShape(itemPadding))
                .background(AppColors().white),

                ) {
            Column {
                Box(
                    modifier = Modifier
                        .padding(start = itemPadding, top = itemPadding, end = itemPadding)
                        .width(171.dp)
                        .height(116.dp)
                        .clip(RoundedCornerShape(itemPadding))
                ) {
                    // The image URL goes through encodeUrl before loading. The shared
                    // amazingOfferImageLoading and amazingOfferImageFailure content is shown while
                    // the image loads or if it fails.
                    KamelImage(
                        resource = asyncPainterResource(encodeUrl(productItem.baseImage)),
                        contentDescription = "",
                        onLoading = amazingOfferImageLoading,
                        onFailure = amazingOfferImageFailure
                    )

                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = itemPadding),
                    text = productItem.name.toString(),
                    color = AppColors().black,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = AppTypography().body13.copy(fontWeight = FontWeight.Bold)
                )
                // The sale price is converted to Long, grouped by formatNumber and then written
                // with Farsi digits, in the same way as the regular price below.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = smallPadding),
                    text = convertEnglishDigitToFarsi(formatNumber(productItem.salePrice!!.toLong())),
                    color = AppColors().green1C9445,
                    textAlign = TextAlign.Center,
                    style = AppTypography().headline20.copy(fontWeight = FontWeight.Bold)
                )
                // A Box stacks its centered children, so the 50 dp Divider is drawn across the
                // middle of the regular price and crosses the old price out.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = convertEnglishDigitToFarsi(formatNumber(productItem.regularPrice!!.toLong())),
                        color = AppColors().title6E6E6E,
                        style = AppTypography().body14
                    )
                    Divider(
                        modifier = Modifier.width(50.dp),
                        thickness = 1.dp,
                        color = AppColors().offColor
                    )

                }
                // In the bottom section, the timer pill takes the remaining width through
                // weight(1f), while the discount column keeps its own size at the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        // The timer pill is rounded only on its end corners, so it reads as a tab
                        // running out from the card's start edge.
                        Box(
                            modifier = Modifier
                                .width(110.dp)
                                .height(30.dp)
                                .clip(
                                    RoundedCornerShape(
                                        topEnd = itemPadding,
                                        bottomEnd = itemPadding
                                    )
                                )
                                .background(AppColors().offColor),
                            contentAlignment = Alignment.Center
                        ) {
                            Column() {
                                // Value boxes appear in minute, hour, day order, each 25 dp square
                                // with 5 dp padding on every side.
                                Row() {
                                    Box(
                                        modifier = Modifier.padding(tinyPaddingValue)
                                            .size(iconSizeValue)
                                            .clip(RoundedCornerShape(tinyPaddingValue))
                                            .background(AppColors().white),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = remainedMinute.value,
                                            color = AppColors().offColor,
                                            style = AppTypography().body12.copy(fontWeight = FontWeight.SemiBold)
                                        )
                                    }
                                    Box(
                                        modifier = Modifier.padding(tinyPaddingValue)
                                            .size(iconSizeValue)
                                            .clip(RoundedCornerShape(tinyPaddingValue))
                                            .background(AppColors().white),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = remainedHour.value,
                                            color = AppColors().offColor,
                                            style = AppTypography().body12.copy(fontWeight = FontWeight.SemiBold)
                                        )
                                    }
                                    Box(
                                        modifier = Modifier.padding(tinyPaddingValue)
                                            .size(iconSizeValue)
                                            .clip(RoundedCornerShape(tinyPaddingValue))
                                            .background(AppColors().white),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = remainedDay.value,
                                            color = AppColors().offColor,
                                            style = AppTypography().body12.copy(fontWeight = FontWeight.SemiBold)
                                        )
                                    }


                                }
                                // Labels appear in the same minute, hour, day order as the value
                                // boxes above, so each unit name sits in that column's sequence.
                                Row() {
                                    Text(
                                        text = stringResource(SharedRes.strings.minute),
                                        color = AppColors().title6E6E6E,
                                        style = AppTypography().body12
                                    )
                                    Text(
                                        text = stringResource(SharedRes.strings.hour),
                                        color = AppColors().title6E6E6E,
                                        style = AppTypography().body12
                                    )
                                    Text(
                                        text = stringResource(SharedRes.strings.day),
                                        color = AppColors().title6E6E6E,
                                        style = AppTypography().body12
                                    )
                                }
                            }
                        }
                    }
                    Column(
                        modifier = Modifier.padding(end = tinyPaddingValue),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(
                                    RoundedCornerShape(itemPadding)
                                )
                                .background(AppColors().offColor)
                                .align(Alignment.End),
                            contentAlignment = Alignment.Center
                        ) {
                            // The badge text comes from calculateDiscountPercentage. For example,
                            // a regular price of 200000 and a sale price of 150000 show %25.
                            Text(
                                text = calculateDiscountPercentage(
                                    productItem.regularPrice!!.toDouble(),
                                    productItem.salePrice!!.toDouble()
                                ).toString(),
                                color = AppColors().white,
                                style = AppTypography().body12.copy(fontWeight = FontWeight.SemiBold)
                            )

                        }
                        Text(
                            text = stringResource(SharedRes.strings.discount),
                            color = AppColors().offColor,
                            style = AppTypography().body12
                        )
                    }
                }
                // The footer row places the view count on one side and the rating on the other,
                // pushed apart by SpaceBetween.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = itemPadding, top = itemPadding, end = itemPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(SharedRes.images.ic_eye),
                            contentDescription = ""
                        )
                        // viewCount and totalRating are shown exactly as given, without the
                        // formatting or digit conversion applied to the prices.
                        Text(
                            modifier = Modifier.padding(start = smallPadding),
                            text = productItem.viewCount,
                            color = AppColors().moreButtonsD3D3D3,
                            style = AppTypography().body12
                        )

                    }
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier.padding(end = smallPadding),
                            text = productItem.totalRating,
                            color = AppColors().moreButtonsD3D3D3,
                            style = AppTypography().body12
                        )
                        Image(
                            painter = painterResource(SharedRes.images.ic_star_fill),
                            contentDescription = ""
                        )

                    }
                }
            }
        }
        // The add-to-cart image is anchored at the bottom center of the outer box, so it overlaps
        // the lower edge of the white card. It has no click handler of its own, so a tap on it
        // reaches the outer box's clickable and opens the product.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = SharedRes.images.ic_amazing_offer_add_to_cart.get(),
                contentDescription = ""
            )
        }
    }
}

/**
 * Draws a section header followed by a horizontally scrolling list. Every card receives the same
 * onProductClicked, so the caller tells products apart by the ProductModel passed back.
 */
@Composable
fun AmazingOfferElement(
    amazingOfferProducts: List<ProductModel>,
    onProductClicked: (ProductModel) -> Unit
) {
    val outerPadding = 18.dp
    val smallPaddingValue = 4.dp
    val listPadding = 16.dp
    Column {
        // The header row spreads the title and the see-all label to opposite ends, using the same
        // 18 dp inset on the start, top and end.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = outerPadding,
                    top = outerPadding,
                    end = outerPadding
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.padding(end = smallPaddingValue),
                text = stringResource(SharedRes.strings.amazing_offers_),
                color = AppColors().title6E6E6E,
                style = AppTypography().title18.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                modifier = Modifier.padding(end = smallPaddingValue),
                text = stringResource(SharedRes.strings.see_all),
                color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().body12
            )

        }
        // Items are built by index, so an empty list gives a header with no cards. No keys are
        // supplied, so remembered per-card state such as the countdown strings follows list
        // position rather than product when the list changes.
        LazyRow(modifier = Modifier.padding(start = listPadding, top = listPadding)) {
            items(
                count = amazingOfferProducts.size,
                itemContent = { index ->
                    AmazingOfferItem(amazingOfferProducts[index], onProductClicked)
                }
            )
        }
    }
}

/**
 * Returns the discount as text with the percent sign in front. A non-positive price, or a sale
 * price not below the original, gives %0. Otherwise the percentage is truncated toward zero by
 * toInt. For example, 100 and 33 give 67.0 percent, shown as %67, and 300 and 200 give 33.33
 * percent, shown as %33.
 */
fun calculateDiscountPercentage(originalPrice: Double, discountPrice: Double): String {
    // Because this guard rejects an original price of zero or less first, the division below never
    // divides by zero.
    if (originalPrice <= 0.0 || discountPrice <= 0.0 || discountPrice >= originalPrice) {
        return "%0"
    }

    val discountAmount = originalPrice - discountPrice
    // This is the fraction of the original price that was removed, scaled to percent. For 200000
    // and 150000 it is 50000 / 200000 * 100 = 25.0.
    val discountPercentage = (discountAmount / originalPrice) * 100

    return "%" + discountPercentage.toInt()
}
