/*
 * Draws a fixed-height summary bar for a list of shopping card items. It shows a product-count
 * row, a divider, and then either a progress spinner or a finalize button next to the payment
 * total. The count and total come from the list extension functions below. Each one folds the
 * items' quantity and price strings into an Int sum and returns it as a String, which the
 * composable converts to Farsi digits before appending a unit word. The caller supplies the
 * loading flag and the click action, and the composable holds no state of its own.
 */
package com.ixsanex.modern.features.card.ui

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.profile.db.mapper.UserShoppingCardModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * Stateless composable: all it shows comes from its arguments, and taps are passed back only
 * through onNextButtonClicked.
 */
@Composable
fun CardInfo(
    isLoading:Boolean,
    shoppingCard:List<UserShoppingCardModel>,
    onNextButtonClicked: () -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(116.dp)
            .background(color = AppColors().white)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(SharedRes.strings.buying_count),
                color = AppColors().title6E6E6E,
                style = AppTypography().body13
            )
            // The count string is converted to Farsi digits first, and the localized product word
            // follows after a space.
            Text(
                modifier = Modifier.padding(end = 20.dp),
                text = "${convertEnglishDigitToFarsi(shoppingCard.countTheProducts())} ${stringResource(SharedRes.strings.product)}",
                color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().body12
            )

        }
        Divider(
            modifier = Modifier.padding(top = 8.dp),
            color = AppColors().moreButtonsD3D3D3,
            thickness = 1.dp
        )
        Row(
            Modifier.fillMaxWidth().padding(start = 12.dp, top = 18.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While isLoading is true the spinner takes the button's place, so no click handler
            // exists in that state.
            if (isLoading) {
                Box(
                    modifier = Modifier.padding(start = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = AppInfoManager.accentColor
                    )
                }
            } else {
                // The modifier order matters here. Clip comes before background, so the green fill
                // gets rounded corners. Padding comes before clickable, so only the area inside
                // the 8dp padding reacts to taps.
                Box(
                    modifier = Modifier
                        .width(183.dp)
                        .height(42.dp)
                        .clip(shape = RoundedCornerShape(8.dp))
                        .background(color = AppColors().green1C9445)
                        .padding(8.dp)
                        .clickable(onClick = {
                            onNextButtonClicked()
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            modifier = Modifier,
                            painter = painterResource(SharedRes.images.ic_go_forward_green),
                            contentDescription = "",
                        )
                        Text(
                            text = stringResource(SharedRes.strings.finalize_purchase),
                            color = Color.White,
                            style = AppTypography().title16
                        )
                    }
                }
            }
            // As the last child of a SpaceBetween row, this total column always sits at the far
            // end from the button or spinner.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(SharedRes.strings.amount_of_payment),
                    color = AppColors().moreButtonsD3D3D3,
                    style = AppTypography().body12
                )

                // The total shown here comes from amountOfPayment, which sums price and ignores
                // discountPrice.
                Text(
                    text = "${convertEnglishDigitToFarsi(shoppingCard.amountOfPayment())} ${stringResource(SharedRes.strings.toman)}",
                    color = AppColors().black201F20,
                    style = AppTypography().title16
                )
            }
        }

    }
}
/**
 * Quantities above 1 add their full value, and any other quantity, including 0 or a negative one,
 * adds exactly 1. For example, quantities 3, 1 and 0 give 3 + 1 + 1 = "5". An empty list gives
 * "0".
 */
fun List<UserShoppingCardModel>.countTheProducts():String{
    var count = 0
    this.forEach { shoppingCard->
        if (shoppingCard.quantity>1){
            count += shoppingCard.quantity
        }else{
            count++
        }
    }
    return count.toString()
}
/**
 * Each item uses discountPrice when that string is non-empty and price otherwise, multiplied by
 * quantity. With price "5000", discountPrice "4000" and quantity 3, the item adds 12000. If
 * discountPrice is empty, it adds 15000 instead. toInt throws NumberFormatException on any string
 * that is not an integer.
 */
fun List<UserShoppingCardModel>.amountOfPaymentWithoutDiscount():String{
    var count = 0
    this.forEach { shoppingCard->
        count += (if(shoppingCard.discountPrice.isEmpty()) shoppingCard.price.toInt() else shoppingCard.discountPrice.toInt()) * shoppingCard.quantity
    }
    return "$count"
}
/**
 * Sums price times quantity over all items using Int arithmetic. Prices "12000" × 2 and "3000" × 1
 * give "27000", and an empty list gives "0".
 */
fun List<UserShoppingCardModel>.amountOfPayment():String{
    var count = 0
    this.forEach { shoppingCard->
        count += shoppingCard.price.toInt() * shoppingCard.quantity
    }
    return "$count"
}
