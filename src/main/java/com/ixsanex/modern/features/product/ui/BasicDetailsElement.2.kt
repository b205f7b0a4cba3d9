package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.home.networking.model.ProductModel
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun RatingBar(
    maxStars: Int = 5,
    initialRating: Int = 0,
    onRatingChanged: (Int) -> Unit,
) {
    // Seeded once from initialRating and kept across recompositions; taps change it here.
    var rating by remember { mutableStateOf(initialRating) }

    Row {
        for (i in 0 until maxStars) {
            Icon(
                modifier = Modifier.padding(2.dp).clickable {
                    // i is zero-based, so tapping the third star stores 3 and tints stars 0 to 2.
                    rating = i + 1
                    onRatingChanged(rating)
                },
                painter = painterResource(SharedRes.images.ic_star_unfilled),
                contentDescription = null,
                tint = if (i < rating) AppInfoManager.accentColor else Color.Gray,
            )
        }
    }
}

fun ProductModel.isProductOutOfStuck(): Boolean {
    // stockStatus must be non-null here or this throws; the match is by substring, so any status
    // containing "outofstock" counts.
    return this.stockStatus!!.contains("outofstock")
}

@Composable
fun addToCartActualText(product: ProductModel, hasUserBought: Boolean): String {
    // Stock is checked before ownership, so a sold-out product shows the ended or out-of-stock
    // text even when the user has bought it.
    return if (product.isProductOutOfStuck()) {
        if (product.isProductACourse()) {
            stringResource(
                SharedRes.strings.course_has_ended
            )
        } else {
            stringResource(
                SharedRes.strings.out_of_stuck
            )
        }
    } else if (hasUserBought) {
        if (product.isProductACourse()) {
            stringResource(
                SharedRes.strings.download_with_direct_link
            )
        } else {
            stringResource(
                SharedRes.strings.you_own_this_product
            )
        }
    } else {
        if (product.isProductACourse()) {
            stringResource(
                SharedRes.strings.buy_the_course
            )
        } else {
            stringResource(
                SharedRes.strings.add_to_cart
            )
        }
    }
}

fun ProductModel.isProductACourse(): Boolean {
    // Any isCourse value containing "yes" marks a course.
    return this.isCourse.contains("yes")
}
