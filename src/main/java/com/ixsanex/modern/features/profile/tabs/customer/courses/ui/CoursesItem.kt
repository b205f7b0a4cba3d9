/*
 * Shows a customer's courses as a three-column grid of product cards that loads more pages as the
 * user scrolls. CoursesElement places one CoursesItem per entry of productList, then a single
 * ProductItemLoading cell, in a LazyVerticalGrid. It watches the grid's visible items and calls
 * loadMoreItems when the end comes into view. A longer productList passed in later raises the grid
 * total, which lets the check fire again. Each card sends taps on the card and taps on its cart
 * button to separate callbacks, and CoursesIsEmpty shows a centred message.
 */
package com.ixsanex.modern.features.profile.tabs.customer.courses.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.productPrice
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

@Composable
fun CoursesItem(productItem: ProductModel, onProductClick: (ProductModel) -> Unit, onAddToShoppingCardClicked: (ProductModel) -> Unit) {
    // Modifier order matters here. The padding sits outside the shadow and the click area. The
    // shadow is drawn before clipping, so it is not cut off. Clickable comes after clip, so the
    // ripple follows the 6dp corners.
    Box(
        modifier = Modifier
            .padding(start = 8.dp, top = 4.dp, bottom = 6.dp)
            .width(116.dp)
            .height(266.dp)
            .shadow(4.dp, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors().white)
            .clickable { onProductClick.invoke(productItem) },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image slot has a fixed 99dp height. The rest of the 266dp card is shared by the
            // name, the cart button and the price strip.
            Box(
                modifier = Modifier
                    .width(113.dp)
                    .height(99.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                KamelImage(
                    resource = asyncPainterResource(productItem.baseImage), contentDescription =  "",
                    onLoading = { CircularProgressIndicator() },
                    onFailure = ComposableSingletons.courseImageFailure
                )
            }

            // With weight(1f), the name takes the height left after the 99dp image, the 38dp
            // button and the 55dp strip: 266 − 192 = 74dp, including its 8dp top padding. This
            // keeps the price strip at the bottom of the card.
            Text(
                text = productItem.name.toString(),
                color = AppColors().black201F20,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .weight(1f)
                    .fillMaxWidth(),
                style = AppTypography().body12
            )

            // Offset moves the drawn button 18dp down without changing the layout. The button
            // still reserves 38dp in the column but overlaps the top of the price strip, and
            // zIndex 2 draws it above that strip. Its own clickable takes taps on the button, so
            // they reach onAddToShoppingCardClicked and not the card's onProductClick.
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .offset(y = 18.dp)
                    .zIndex(2f)
                    .clip(CircleShape)
                    .border(BorderStroke(3.dp, AppColors().white), CircleShape)
                    .background(AppInfoManager.getAccentColor())
                    .clickable {
                        onAddToShoppingCardClicked.invoke(productItem)
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        SharedRes.images.ic_shopping_cart
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        AppColors().white
                    )
                )
            }

            // The 6dp top padding comes before clip and background, so the accent fill starts 6dp
            // lower. Only the bottom corners are rounded, to match the card.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(top = 6.dp)
                    .clip(RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp))
                    .background(AppInfoManager.getAccentColor()),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .width(116.dp)
                        .padding(start = 6.dp, top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // toLong() drops any fractional part of productPrice() before formatNumber and
                    // convertEnglishDigitToFarsi render the value. For example, 1250.9 would show
                    // as 1250.
                    Text(
                        text = convertEnglishDigitToFarsi(formatNumber(productItem.productPrice().toLong())),
                        color = AppColors().white,
                        style = AppTypography().headline20.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = stringResource(SharedRes.strings.toman),
                        color = AppColors().white,
                        style = AppTypography().body12
                    )
                }
            }
        }
    }
}
@Composable
fun CoursesIsEmpty() {
    // Fills the available space and centres the no_course string.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
    ) {

        Text(
            text = stringResource(SharedRes.strings.no_course),
            color = AppColors().title6E6E6E,
            style = AppTypography().headline20,
        )
    }
}

/**
 * Last cell of the courses grid: a spinner while the next page is loading.
 */
@Composable
fun ProductItemLoading(isLoading: Boolean) {
    // When isLoading is false, this cell draws nothing but still exists in the grid. So
    // totalItemsCount is always productList.size + 1.
    if (isLoading) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppInfoManager.accentColor)
        }
    }
}

@Composable
fun CoursesElement(
    isLoading: Boolean,
    productList: kotlin.collections.List<ProductModel>,
    onAddToShoppingCardClicked: (ProductModel) -> Unit,
    onProductClick: (ProductModel) -> Unit,
    loadMoreItems: () -> Unit
) {
    // Counts at the last request, starting at 20. No further page is requested until
    // totalItemsCount is above this value, so the empty grid (the loader alone) never asks ahead
    // of the first page and each total triggers at most one load.
    var previousItemCount by remember { mutableStateOf(20) }
    val state = rememberLazyGridState()
    // The effect is keyed on state, which rememberLazyGridState keeps across recompositions, so
    // one collector runs for the life of the grid.
    LaunchedEffect(state) {
        // Ask for the next page once the end of the grid is visible and the item count has changed
        snapshotFlow {
            // With one or no visible items, for example only the loader cell of an empty list, the
            // flow emits 0. snapshotFlow emits again only when this value changes.
            if (state.layoutInfo.visibleItemsInfo.size > 1) {
                state.layoutInfo.visibleItemsInfo.last().index
            } else {
                0
            }
        }.collect { index: Int ->
            val totalItemCount = state.layoutInfo.totalItemsCount
            // Request the next page only when all three hold: the last visible index is within 5
            // of the total, the total is above the count at the last request, and the final
            // grid item is on screen. With 30 products plus the loader, the total is 31, so this
            // fires once index 30 is visible.
            if (index >= totalItemCount - 5 && totalItemCount > previousItemCount &&
                state.layoutInfo.visibleItemsInfo.any { it.index == totalItemCount - 1 }
            ) {
                // The total is recorded before loadMoreItems runs, so later scroll emissions at
                // the same total fail the greater-than test. For example, a first page of 20
                // products gives a total of 21, which is above 20, and the threshold then becomes
                // 21. A first page of 19 products gives a total of 20, which never exceeds the
                // starting 20.
                previousItemCount = totalItemCount
                loadMoreItems()
            }
        }
    }

    // The grid has three fixed columns. Each CoursesItem sets its own 116dp width plus 8dp start
    // padding inside its cell.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        state = state
    ) {
        // The index runs from 0 until productList.size, so getOrNull is always called in range
        // here.
        items(productList.size) { item ->
            val product = productList.getOrNull(item)
            CoursesItem(
                product!!,
                onProductClick,
                onAddToShoppingCardClicked
            )
        }

        // The loader cell has the default span of one column. It fills the next free cell after
        // the last product rather than taking a full row.
        item {
            ProductItemLoading(isLoading)
        }
    }
}
