/*
 * Renders product cards and horizontal showcase rows of them with Compose. ProductsShowcaseElement
 * draws a title row with a "see all" link, then a LazyRow that builds one ProductItem per list
 * entry and passes its two click callbacks through unchanged. Each ProductItem loads the product
 * image asynchronously and shows the name, a price badge, an optional regular price with a line
 * drawn over it, view and rating counts, and an add-to-cart button. The badge and button share one
 * colour from productAccentColor, so a free product's card turns green in both places.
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.extentions.encodeUrl
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.isProductFree
import com.ixsanex.modern.features.home.networking.model.productHasDiscount
import com.ixsanex.modern.features.home.networking.model.productPrice
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Codes passed to onSeeAllProductsClicked so the receiver can tell which list was opened; the
 * showcase below only ever sends NEWEST_PRODUCT or BEST_SELLER_PRODUCT.
 */
const val NEWEST_PRODUCT = 1
const val BEST_SELLER_PRODUCT = 2
const val LIMITED_OFFER_PRODUCT = 3

/**
 * Builds one 186x340dp card; the card body takes the top 310dp and the add-to-cart button is
 * anchored to the bottom of the outer box, so it sits on or just below the body's lower edge.
 */
@Composable
fun ProductItem(
    productItem: ProductModel,
    onProductClicked: (ProductModel) -> Unit,
    onAddToShoppingCardClicked: (ProductModel) -> Unit
) {
    // A tap anywhere opens the product, except on the add-to-cart box, whose own inner clickable
    // takes the tap first.
    Box(modifier = Modifier
        .width(186.dp)
        .height(340.dp)
        .clickable {
            onProductClicked.invoke(productItem)
        }) {
        // Padding comes before shadow and clip so the shadow is drawn inside the 183dp width and
        // is not cut off; shadow before clip keeps it outside the rounded clip.
        Box(
            modifier = Modifier
                .width(183.dp)
                .height(310.dp)
                .padding(8.dp, 8.dp, 8.dp, 0.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors().white)
        ) {
            Column {
                Box(
                    modifier = Modifier
                        .padding(8.dp, 8.dp, 8.dp, 0.dp)
                        .width(171.dp)
                        .height(116.dp)
                        .clip(RoundedCornerShape(8.dp))
                ) {
                    // encodeUrl is applied to the image address before loading; a progress spinner
                    // shows while it loads and a plain grey box replaces the image if loading
                    // fails.
                    KamelImage(
                        resource = asyncPainterResource(data = productItem.baseImage.encodeUrl()),
                        contentDescription = "",
                        onLoading = { progress -> CircularProgressIndicator(progress = progress) },
                        onFailure = {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(AppColors().grayFAFAFA)
                            )
                        },
                    )
                }
                // Long names are capped at two lines.
                Text(
                    text = productItem.name.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, top = 8.dp, end = 5.dp),
                    color = AppColors().black,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = AppTypography().body13.copy(fontWeight = FontWeight.Bold)
                )
                // The price badge has rounded corners only on its left side and is pushed to the
                // column's end, so its square right side meets the card edge; its colour depends
                // on whether the product is free.
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .width(136.dp)
                        .height(37.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 0.dp,
                                bottomStart = 8.dp,
                                bottomEnd = 0.dp
                            )
                        )
                        .background(productItem.isProductFree().productAccentColor())
                        .align(Alignment.End),
                    contentAlignment = Alignment.Center
                ) {
                    // Free products show the localized "free" label instead of a number.
                    if (productItem.isProductFree()) {
                        Text(
                            text = stringResource(SharedRes.strings.free),
                            modifier = Modifier
                                .padding(top = 6.dp),
                            color = AppColors().white,
                            style = AppTypography().title16
                        )
                    } else {
                        // The price is made a whole number, grouped by formatNumber, and its
                        // digits are converted to Farsi before the toman label is added.
                        Text(
                            text = productItem.productPrice().toLong()
                                .formatNumber()
                                .convertEnglishDigitToFarsi() + " " +  stringResource(SharedRes.strings.toman) ,
                            color = AppColors().white,
                            style = AppTypography().title15.copy(fontWeight = FontWeight.Bold)
                        )
                    }

                }
                // The !! below relies on productHasDiscount being true only when regularPrice is
                // set; a null regularPrice here would throw.
                if (productItem.productHasDiscount()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Shows the regular price with the same formatting as the badge, in a
                        // muted grey, so it reads as the old price.
                        Text(
                            text = productItem.regularPrice!!.toLong()
                                .formatNumber()
                                .convertEnglishDigitToFarsi() + " " + stringResource(SharedRes.strings.toman),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body14
                        )
                        // The Divider is the second child of the same Box and shares its CenterEnd
                        // alignment, so it is drawn across the regular-price text; it stays 100dp
                        // wide whatever the text length.
                        Divider(
                            modifier = Modifier
                                .width(100.dp),
                            thickness = 1.dp,
                            color = AppColors().offColor
                        )
                    }
                }
                // Stats strip: views are pushed to the start and rating to the end by
                // SpaceBetween, on a light grey rounded background.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, 12.dp, 8.dp, 0.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(AppColors().grayFAFAFA),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The eye icon is tinted grey with Modulate, which multiplies the icon's
                        // own colours by the tint.
                        Image(
                            painter = painterResource(SharedRes.images.ic_eye),
                            contentDescription = "",
                            modifier = Modifier
                                .size(15.dp, 11.dp),
                            colorFilter = ColorFilter.tint(
                                AppColors().title6E6E6E,
                                BlendMode.Modulate
                            )
                        )
                        // The view count string has its digits converted to Farsi and is followed
                        // by the localized "visit" label.
                        Text(
                            modifier = Modifier
                                .padding(start = 4.dp),
                            text = productItem.viewCount.convertEnglishDigitToFarsi() + " " + stringResource(SharedRes.strings.visit),
                            color = AppColors().moreButtonsD3D3D3,
                            style = AppTypography().body12
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The rating text comes before the star, so the star sits at the outer end
                        // of the strip.
                        Text(
                            modifier = Modifier
                                .padding(end = 4.dp),
                            text = productItem.totalRating.convertEnglishDigitToFarsi(),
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
        // The add-to-cart button is three images stacked in one centred Box: two shapes tinted
        // with the accent colour and an untinted plus icon; their different bottom paddings offset
        // them vertically to form the button.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .clickable {
                    // Only this callback fires for taps on the button, not onProductClicked.
                    onAddToShoppingCardClicked.invoke(productItem)
                },
            contentAlignment = Alignment.Center
        ) {

            Image(
                painter = painterResource(SharedRes.images.elipse_99),
                contentDescription = "",
                modifier = Modifier.padding(bottom = 8.dp),
                colorFilter = ColorFilter.tint(productItem.isProductFree().productAccentColor()),
            )
            Image(
                painter = painterResource(SharedRes.images.rectangle_4222),
                contentDescription = "",
                modifier = Modifier.padding(bottom = 5.dp),
                colorFilter = ColorFilter.tint(productItem.isProductFree().productAccentColor()),
            )
            Image(
                painter = painterResource(SharedRes.images.ic_add_round),
                contentDescription = "",
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
    }
}

/**
 * Receives the result of isProductFree: true gives the fixed green, false gives
 * AppInfoManager.accentColor. The badge and the button both call it, so they always get the same
 * colour.
 */
@Composable
private fun Boolean.productAccentColor(): Color {
    return if(this) AppColors().green1C9445 else AppInfoManager.accentColor
}

/**
 * Despite its name, newestProducts holds whichever list this row shows; isNewestElement picks both
 * the title and the code sent by "see all".
 */
@Composable
fun ProductsShowcaseElement(
    newestProducts: List<ProductModel>,
    isNewestElement: Boolean = true,
    onProductClicked: (ProductModel) -> Unit,
    onAddToShoppingCardClicked: (ProductModel) -> Unit,
    onSeeAllProductsClicked: (Int) -> Unit
) {

    // Any value other than true shows the best-seller title.
    val title = if (isNewestElement) stringResource(SharedRes.strings.newest_) else stringResource(SharedRes.strings.best_seller_)

    Column {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 18.dp, top = 18.dp, end = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = title,
                color = AppColors().title6E6E6E,
                style = AppTypography().title18.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .clickable {
                        // Sends 1 for the newest row and 2 for the best-seller row, matching the
                        // constants above.
                        onSeeAllProductsClicked.invoke(
                            if (isNewestElement) NEWEST_PRODUCT else BEST_SELLER_PRODUCT
                        )
                    },
                text = stringResource(SharedRes.strings.see_all),
                color = AppColors().moreButtonsD3D3D3,
                style = AppTypography().body12
            )
        }
        // Items are created by index with no key, so each card is tied to its position in the
        // list; every card gets the same two callbacks, which receive the tapped product.
        LazyRow(modifier = Modifier.padding(start = 16.dp, top = 16.dp)) {
            items(count = newestProducts.size, itemContent = {
                ProductItem(newestProducts[it], onProductClicked, onAddToShoppingCardClicked)
            })
        }
    }
}
