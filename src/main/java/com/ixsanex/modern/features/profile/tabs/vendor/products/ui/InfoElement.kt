/*
 * Renders a vendor's statistics as a grid of six icon cards: four counts in an evenly spaced top
 * row and two money amounts centred in a second row. Every value comes from the data field of the
 * one StatsModel passed in, and nothing is held in state, so the caller must pass a new model to
 * change what is shown. Each card uses the same layout: a background image in a centring Box, with
 * an icon, a label and a value stacked on top of it.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Stateless composable that reads only subsetModel.data and builds the whole layout in one pass,
 * so recomposing with a different model redraws every card.
 */
@Composable
fun InfoElement(
    subsetModel: StatsModel
) {
    // The outer Column fills its parent and places its children at the top start; the padding
    // keeps the cards 8 dp from the sides and 18 dp from the top, with none at the bottom.
    Column(
        Modifier
            .fillMaxSize()
            .padding(start = 8.dp, top = 18.dp, end = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceEvenly leaves equal gaps before, between and after the four cards, so the spacing
        // shrinks as the cards get wider or the screen gets narrower.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // card 1
            Box(contentAlignment = Alignment.Center) {
                // A Box draws its children in order, so this background image is drawn first and
                // the Column below is painted over it. The Box sizes itself to its largest child,
                // so the card takes the image's own size unless the text is wider.
                Image(
                    painterResource(SharedRes.images.ic_rectangle_back),
                    contentDescription = null
                )
                // This inner Column centres the icon, label and value over the background, both
                // vertically and horizontally.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Like the other images here, a null contentDescription marks the icon as
                    // decorative, so accessibility services skip it and only the texts describe
                    // the card.
                    Image(
                        painter = painterResource(SharedRes.images.ic_products),
                        contentDescription = null
                    )
                    Text(
                        stringResource(SharedRes.strings.product_count),
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                    // The count is inserted as is before the unit, so a productsCnt of 12 produces
                    // "12 " followed by the item string.
                    Text(
                        "${subsetModel.data.productsCnt} ${stringResource(SharedRes.strings.item)}",
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                }
            }
            //2
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painterResource(SharedRes.images.ic_rectangle_back),
                    contentDescription = null
                )
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(SharedRes.images.ic_subsets),
                        contentDescription = null
                    )
                    Text(
                        stringResource(SharedRes.strings.subset_count),
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                    // The subsets card uses the person string as its unit, while the products,
                    // posts and sales cards use the item string.
                    Text(
                        "${subsetModel.data.subsetsCnt} ${stringResource(SharedRes.strings.person)}",
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                }
            }
            //3
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painterResource(SharedRes.images.ic_rectangle_back),
                    contentDescription = null
                )
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(SharedRes.images.ic_posts),
                        contentDescription = null
                    )
                    Text(
                        stringResource(SharedRes.strings.post_count),
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                    // Same pattern as the products card: the raw postsCnt followed by a space and
                    // the item string.
                    Text(
                        "${subsetModel.data.postsCnt} ${stringResource(SharedRes.strings.item)}",
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                }
            }
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painterResource(SharedRes.images.ic_rectangle_back),
                    contentDescription = null
                )
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(SharedRes.images.ic_basket),
                        contentDescription = null
                    )
                    Text(
                        stringResource(SharedRes.strings.sales_count),
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                    // salesCnt is shown the same way as the other counts, with no number
                    // formatting or digit conversion.
                    Text(
                        "${subsetModel.data.salesCnt} ${stringResource(SharedRes.strings.item)}",
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                }
            }
        }
        // Unlike the top row, this row fills the remaining size and centres its two cards, placing
        // them side by side in the middle with no gap between them.
        Row(
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The income card reuses the shared background and layout, so any change to the card's
            // shape has to be made in all six copies.
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painterResource(SharedRes.images.ic_rectangle_back),
                    contentDescription = null
                )
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(SharedRes.images.ic_coin_hands),
                        contentDescription = null
                    )
                    Text(
                        stringResource(SharedRes.strings.total_income),
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                    // totalIncome first goes through formatNumber, and the digit conversion then
                    // runs on that formatted string, so any separators added by formatting stay in
                    // place while the digits are converted. The toman string follows after a
                    // space.
                    Text(
                        "${convertEnglishDigitToFarsi(formatNumber(subsetModel.data.totalIncome))} ${stringResource(SharedRes.strings.toman)}",
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                }
            }
            // last withdrawal
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painterResource(SharedRes.images.ic_rectangle_back),
                    contentDescription = null
                )
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This is the only icon given an explicit 24 dp size; the other icons are
                    // drawn at the size their resources provide.
                    Image(
                        painter = painterResource(SharedRes.images.ic_wallet_recieve),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        stringResource(SharedRes.strings.last_withdrawal),
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                    // lastWithdrawal goes through the same formatNumber-then-convert sequence as
                    // totalIncome, so both money cards display their amounts the same way.
                    Text(
                        "${convertEnglishDigitToFarsi(formatNumber(subsetModel.data.lastWithdrawal))} ${stringResource(SharedRes.strings.toman)}",
                        color = AppColors().black201F20,
                        style = AppTypography().body12
                    )
                }
            }
        }
    }
}
