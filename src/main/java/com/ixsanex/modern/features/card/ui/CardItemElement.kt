/*
 * Draws a shopping cart as a scrolling list of product rows, with two language codes and a price
 * helper alongside. CardElement builds a LazyColumn keyed by product id and renders each entry
 * with CardItem, passing the same three callbacks to every row. Each CardItem keeps its own
 * quantity count in remembered state, seeded from the model, and reports every change upward as
 * (newQuantity, id). Row taps report the product id through onProductClicked, and the remove icon
 * reports it through onRemoveFromCardClicked. productPrice returns the discount price when one is
 * present and otherwise the regular price.
 */
package com.ixsanex.modern.features.card.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.extentions.encodeUrl
import com.ixsanex.modern.features.profile.db.mapper.UserShoppingCardModel
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.resources.getAppLang
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Language codes are compared against getAppLang(). Only ENGLISH changes how the remove icon is
 * drawn.
 */
const val ENGLISH = "en"
const val PERSIAN = "fa"

/**
 * The callbacks take the product id. onItemQuantityChanges takes the quantity first and the id
 * second, so callers must not swap them.
 */
@Composable
fun CardItem(
    shoppingCardItem: UserShoppingCardModel,
    onProductClicked: (Int) -> Unit,
    onRemoveFromCardClicked: (Int) -> Unit,
    onItemQuantityChanges: (Int, Int) -> Unit
){
    // The count is read from shoppingCardItem.quantity only on first composition, because remember
    // has no key. After that this row owns the value, and the parent learns of changes only
    // through onItemQuantityChanges.
    var amountOfItem by remember { mutableStateOf( shoppingCardItem.quantity)}

    val cornerShape = RoundedCornerShape(8.dp)
    // The modifiers apply in order. Padding comes first, so the shadow sits inside the 12dp side
    // margins. The shadow is drawn before the clip, so it stays visible outside the rounded
    // corners. Clickable comes after the clip, so the press ripple keeps the 8dp rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 0.dp)
            .height(125.dp)
            .shadow(
                elevation = 4.dp,
                shape = cornerShape
            )
            .clip(cornerShape)
            .background(AppColors().white)
            .clickable(onClick = { onProductClicked(shoppingCardItem.id)})
    ) {
        // This Image has its own clickable, so a tap on it is consumed here. It calls
        // onRemoveFromCardClicked instead of the row's onProductClicked.
        Image(
            painter = painterResource(SharedRes.images.ic_remove_from_card),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .clickable {
                    onRemoveFromCardClicked(shoppingCardItem.id)
                }
                // Mirror the icon for the left-to-right language
                .graphicsLayer {
                    // With "fa" or any other code, scaleX keeps its default of 1 and the icon is
                    // drawn as stored.
                    when (getAppLang()) {
                        ENGLISH -> scaleX = -1f
                        else -> Unit
                    }
                }
        )
        // The 98dp image box sits on the start side, and the text column takes the remaining
        // width.
        Row(modifier = Modifier.padding(4.dp)) {
            Box(modifier = Modifier
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                .size(98.dp)
                .clip(RoundedCornerShape(8.dp))){
                // The image path goes through encodeUrl before loading. A progress ring shows while
                // loading and the placeholder avatar on failure.
                KamelImage(
                    resource = asyncPainterResource(data = encodeUrl(shoppingCardItem.image)),
                    contentDescription = "",
                    onLoading = ComposableSingletonsCardItemElement.itemImageLoadingProgress,
                    onFailure = ComposableSingletonsCardItemElement.itemImageFailurePlaceholder
                )
            }

            Column(modifier = Modifier
                .fillMaxHeight(1f)
                .padding(bottom = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives the name all the column height the price and quantity rows
                // leave free. This pushes those rows to the bottom of the 125dp card, and maxLines
                // = 2 keeps a long name from overflowing.
                Text(
                    text = shoppingCardItem.name,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(1f)
                        .padding(top= 8.dp),
                    color = AppColors().title6E6E6E,
                    maxLines = 2,
                    style = AppTypography().body12.copy(fontWeight = FontWeight.Bold)
                )
                Row(modifier = Modifier.padding(bottom = 12.dp),  horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                    // The price is formatted first, then its digits pass through
                    // convertEnglishDigitToFarsi, and then the localized toman unit is appended
                    // after a space.
                    Text("${convertEnglishDigitToFarsi(formatNumber(shoppingCardItem.price.toLong())) } ${stringResource(SharedRes.strings.toman)}",
                            color = AppInfoManager.accentColor,
                            style = AppTypography().title16)
                    // The discount block appears only for a non-empty discountPrice. Any non-digit
                    // text in it makes toLong throw NumberFormatException during composition.
                    if (shoppingCardItem.discountPrice.isNotEmpty()){
                        // The Box stacks the text and the Divider at CenterEnd, so the 100dp line
                        // is drawn across the middle of the amount.
                        Box(
                            modifier = Modifier.padding(start = 12.dp), contentAlignment = Alignment.CenterEnd
                        ) {
                            Text(
                                text = "${convertEnglishDigitToFarsi(formatNumber(shoppingCardItem.discountPrice.toLong()))} ${stringResource(SharedRes.strings.toman)}",
                                color = AppColors().title6E6E6E,
                                style = AppTypography().body14,
                                modifier = Modifier
                            )
                            Divider(
                                modifier = Modifier.width(100.dp),
                                thickness = 1.dp,
                                color = AppColors().offColor
                            )

                        }

                    }

                }
                Row( verticalAlignment = Alignment.Top) {
                    // There is no upper bound on the count. Each tap adds one and then reports the
                    // new value; for example, a count of 3 becomes 4 and onItemQuantityChanges(4,
                    // id) is called.
                    IconButton(
                        onClick = {
                            amountOfItem ++
                            onItemQuantityChanges (amountOfItem , shoppingCardItem.id)
                        },
                        modifier = Modifier
                            .size(15.dp) // Size of the IconButton
                            .background(color = Color.White)
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {},
                        content = ComposableSingletonsCardItemElement.increaseQuantityIcon
                    )
                    // The text reads the remembered state, so it recomposes with the new count
                    // right after either button changes it.
                    Text(text = amountOfItem.toString(),
                        color = AppColors().black201F20,
                        modifier = Modifier
                            .width(30.dp)
                            .height(15.dp)
                            .background(color = AppColors().moreButtonsD3D3D3),
                        style = AppTypography().body12.copy(fontWeight = FontWeight.Bold),
                        textAlign = TextAlign.Center
                    )
                    IconButton(
                        onClick = {
                            if(amountOfItem != 1) {
                                amountOfItem--
                                onItemQuantityChanges(amountOfItem, shoppingCardItem.id)
                            }
                        },
                        modifier = Modifier
                            .size(15.dp) // Size of the IconButton
                            .background(color = Color.White)
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {},
                        content = ComposableSingletonsCardItemElement.decreaseQuantityIcon
                    )
                }

            }
        }

    }
}


/**
 * The modifier is applied to the list itself. The callbacks go unchanged to every row, so the
 * receivers tell rows apart only by the id argument.
 */
@Composable
fun CardElement(modifier: Modifier, shoppingCard : List<UserShoppingCardModel>, onProductClicked: (Int) -> Unit, onRemoveFromCardClicked: (Int) -> Unit, onItemQuantityChanges: (Int, Int) -> Unit){
    // Ids must be unique within shoppingCard, because LazyColumn rejects a key that is used twice.
    LazyColumn(modifier = modifier) {
        // There is one CardItem per entry, in list order, and an empty list shows nothing. Each row is keyed by its
        // product id, so a row's remembered count stays with its product when a row above it is removed.
        items(shoppingCard.size, key = { shoppingCard[it].id }) { index ->
            CardItem(shoppingCard[index], onProductClicked, onRemoveFromCardClicked, onItemQuantityChanges)
        }
    }
}

/**
 * A non-empty discountPrice wins. For example, ("120000", "") returns "120000" and ("120000",
 * "99000") returns "99000". The strings are returned as given, with no parsing or formatting.
 */
fun productPrice(price:String, discountPrice: String) : String {
    return if (discountPrice.isNotEmpty()) discountPrice else price
}
