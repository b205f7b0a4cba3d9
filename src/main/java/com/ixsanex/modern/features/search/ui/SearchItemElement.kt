/*
 * Builds the search results screen: three card composables and a list that shows them and asks for
 * more pages. SearchResult takes a mixed list of SearchItemType values and draws it in a
 * LazyColumn. Each entry is sent by subtype to a product, post or query card. Every card's click
 * hands back the wrapper, not the inner model. Paging depends on two pieces of state shared by two
 * effects: the remembered previousItemCount threshold and the list scroll state. An optional
 * spinner row, marked by LOADING_ROW_KEY, is appended while a page is loading, and the pager
 * watches for it.
 */
package com.ixsanex.modern.features.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.extentions.encodeUrl
import com.ixsanex.modern.features.home.networking.model.isProductFree
import com.ixsanex.modern.features.home.networking.model.productHasDiscount
import com.ixsanex.modern.features.home.networking.model.productPrice
import com.ixsanex.modern.features.home.networking.model.PostModel
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.SearchSuccessResponse
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Product card, 120dp tall, with a 98dp image on the start side and a text column beside it;
 * tapping anywhere on the card passes productItem to onProductClicked.
 */
@Composable
fun SearchItem(productItem: ProductModel, onProductClicked: (productItem: ProductModel) -> Unit) {

    // Modifier order matters here. Padding comes first, so the shadow and the white fill sit
    // inside the 12dp side margins. The clip comes before background and clickable, so both the
    // fill and the touch feedback follow the 8dp rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)).background(AppColors().white)
            .clickable {
                onProductClicked(productItem)
            }
    ) {


        Row(
            modifier = Modifier,
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    .size(98.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {

                // The image URL is passed through encodeUrl before Kamel loads it asynchronously.
                // A spinner shows while it loads, and on failure the rounded box is left empty.
                KamelImage(
                    resource = asyncPainterResource(
                        data = encodeUrl(productItem.baseImage)
                    ),
                    contentDescription = "",
                    onLoading = { CircularProgressIndicator() },
                    onFailure = { }
                )
            }

            Column(
                modifier = Modifier.fillMaxHeight().padding(top = 0.dp, bottom = 6.dp)
            ) {

                // The 1f weight makes the title take all height the other children leave, pushing
                // the discount and price rows to the bottom of the column.
                Text(
                    text = productItem.name.toString(),
                    maxLines = 2,
                    style = AppTypography().body12.copy(fontWeight = FontWeight.Bold),
                    color = AppColors().title6E6E6E,
                    modifier = Modifier.weight(1f).fillMaxWidth().padding(top = 8.dp),
                )

                // The old price line is shown only for discounted products. Its `!!` requires
                // regularPrice to be non-null whenever productHasDiscount() is true, or rendering
                // throws.
                if(productItem.productHasDiscount()) {
                    Box(contentAlignment = Alignment.CenterEnd, modifier = Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp)) {
                        // The regular price is turned into a Long, grouped by formatNumber and
                        // given Farsi digits, then the toman label is appended after a space.
                        Text(
                            text = productItem.regularPrice!!.toLong().formatNumber().convertEnglishDigitToFarsi() + " " + stringResource(
                                SharedRes.strings.toman
                            ),
                            style = AppTypography().body14,
                            color = AppColors().title6E6E6E
                        )
                        // Box stacks its children, and both are aligned CenterEnd. So this 100dp
                        // line is drawn across the middle of the old price, acting as a
                        // strike-through.
                        Divider(modifier = Modifier.width(100.dp), thickness = 1.dp, color = AppColors().offColor)
                    }
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    modifier = Modifier
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(end = 8.dp)
                    ) {
                        Image(
                            painterResource(SharedRes.images.ic_eye),
                            contentDescription = "",
                        )
                        // viewCount is shown exactly as received, while the post card converts its
                        // view count to Farsi digits.
                        Text(
                            text = productItem.viewCount,
                            color = AppColors().moreButtonsD3D3D3,
                            style = AppTypography().body12,
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }

                    Row(
                        modifier = Modifier.weight(1f).padding(start = 8.dp)
                    ) {
                        Text(
                            text = productItem.totalRating, color = AppColors().moreButtonsD3D3D3, style = AppTypography().body12,
                            modifier = Modifier.padding(end = 4.dp)
                        )
                        Image(
                            painter = painterResource(SharedRes.images.ic_star_fill),
                            contentDescription = "",
                        )
                    }

                    // The price button is a 34dp dark plus badge followed by the accent bar. The
                    // badge's 18dp offset moves only where it is drawn, not its layout slot. It
                    // therefore overlaps the start of the bar by 18dp, and zIndex(1f) keeps it
                    // drawn on top.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.width(171.dp)
                    ) {

                        // The clip rounds all four corners, but the white border shape rounds only
                        // the end side. The outline therefore follows the badge curve only on the
                        // end edge.
                        Box(
                            modifier = Modifier
                                .size(34.dp)
                                .offset(x = 18.dp)
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 12.dp, topEnd = 22.dp, bottomEnd = 22.dp, bottomStart = 12.dp
                                    )
                                )
                                .border(
                                    width = 2.dp,
                                    color = AppColors().white,
                                    shape = RoundedCornerShape(topEnd = 22.dp, bottomEnd = 22.dp)
                                )
                                .background(AppColors().black201F20)
                                .zIndex(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                modifier = Modifier,
                                painter = painterResource(SharedRes.images.ic_plus),
                                contentDescription = ""
                            )
                        }

                        Box(
                            modifier = Modifier
                                .width(161.dp)
                                .height(32.dp)
                                .background(AppInfoManager.accentColor),
                            contentAlignment = Alignment.Center
                        ) {
                            // Free products show a single localized label. All others show the
                            // formatted price followed by the toman label.
                            if (productItem.isProductFree()) {
                                Text(
                                    text = stringResource(SharedRes.strings.free),
                                    style = AppTypography().title16,
                                    color = AppColors().white,
                                    modifier = Modifier.padding(top = 6.dp)
                                )
                            } else {
                                Row(
                                    modifier = Modifier.offset(x = 4.dp)
                                ) {
                                    // productPrice() is converted to Long before formatting, so
                                    // any fractional part is dropped from what is displayed.
                                    Text(
                                        text = productItem.productPrice().toLong().formatNumber().convertEnglishDigitToFarsi(),
                                        style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
                                        color = AppColors().white
                                    )

                                    Text(
                                        text = stringResource(SharedRes.strings.toman),
                                        style = AppTypography().body12,
                                        color = AppColors().white,
                                        modifier = Modifier.padding(top = 6.dp)
                                    )
                                }
                            }
                        }

                    }
                }
            }


        }

    }
}

/**
 * Post card with the same shell and image layout as the product card. It has no price or rating
 * row, and tapping it passes the post item to onPostClicked.
 */
@Composable
fun PostSearchItem(productItem: PostModel.Item, onPostClicked: (productItem: PostModel.Item) -> Unit) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)).background(AppColors().white)
            .clickable {
                onPostClicked(productItem)
            }
    ) {


        Row(
            modifier = Modifier,
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    .size(98.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {

                // Loads the post's image through encodeUrl the same way as the product card: a
                // spinner while loading, an empty box on failure.
                KamelImage(
                    resource = asyncPainterResource(
                        data = encodeUrl(productItem.image)
                    ),
                    contentDescription = "",
                    onLoading = { CircularProgressIndicator() },
                    onFailure = { }
                )
            }

            Column(
                modifier = Modifier.fillMaxHeight().padding(bottom = 6.dp)
            ) {

                Text(
                    text = productItem.title.toString(),
                    maxLines = 2,
                    style = AppTypography().body12.copy(fontWeight = FontWeight.Bold),
                    color = AppColors().title6E6E6E,
                    modifier = Modifier.weight(1f).fillMaxWidth().padding(top = 8.dp),
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    modifier = Modifier
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(end = 8.dp)
                    ) {
                        Image(
                            painterResource(SharedRes.images.ic_eye),
                            contentDescription = "",
                        )
                        // The view count is stringified and its digits converted to Farsi before
                        // display.
                        Text(
                            text = productItem.views.toString().convertEnglishDigitToFarsi(),
                            color = AppColors().moreButtonsD3D3D3,
                            style = AppTypography().body12,
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                }
            }


        }

    }
}

/**
 * Suggestion card: only the query title, vertically centered in the 120dp card, drawn bold in the
 * app accent color.
 */
@Composable
fun SearchQueryItem(productItem: SearchSuccessResponse, onProductClicked: (productItem: SearchSuccessResponse) -> Unit) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)).background(AppColors().white)
            .clickable {
                onProductClicked(productItem)
            }
    ) {


        Column(
            modifier = Modifier.fillMaxHeight().padding(6.dp),
            verticalArrangement = Arrangement.Center,
        ) {

            Text(
                text = productItem.title,
                maxLines = 2,
                style = AppTypography().title15.copy(fontWeight = FontWeight.Bold),
                color = AppInfoManager.accentColor,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Key of the trailing spinner row. The pager uses it to tell when the last visible row is the
 * spinner rather than a result.
 */
private const val LOADING_ROW_KEY = "search_loading_row"

@Composable
fun SearchResult(isLoading: Boolean, searchResult: List<SearchItemType>, onProductClicked: (productItem: SearchItemType) -> Unit, onLoadMoreData: () -> Unit) {
    // Threshold for paging, starting at 20 so that a first result shorter than 20 rows never
    // triggers a load. It is remembered without a key and is set back to 20 below when
    // searchResult is replaced by a shorter list.
    val previousItemCount = remember { mutableStateOf(20) }

    // Runs whenever a new searchResult list arrives. If it is shorter than the threshold, as after
    // starting a new search, the threshold drops back to 20. For example, a threshold of 45
    // followed by a fresh 15-row result gives 20.
    LaunchedEffect(searchResult) {
        if(searchResult.size < previousItemCount.value) {
            previousItemCount.value = 20
        }
    }

    val listState = rememberLazyListState()

    // Keyed on listState, so one collector lives as long as the list state. snapshotFlow re-emits
    // only when the index of the last visible item changes, not on every scroll pixel.
    LaunchedEffect(listState) {
        // ask for the next page once the last item is visible and the list has reached the previous size
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }.collect { lastVisibleItemIndex ->
            val totalItemsCount = listState.layoutInfo.totalItemsCount
            // Stops unless the last row in the list is on screen. With 30 rows, index 29 must be
            // visible, since 29 is not less than 30 - 1. totalItemsCount includes the spinner row
            // when it is shown.
            if(lastVisibleItemIndex == null || lastVisibleItemIndex < totalItemsCount - 1) {
                return@collect
            }
            // While the spinner row is the last visible item, a page is already loading, so no
            // second request is sent.
            if(listState.layoutInfo.visibleItemsInfo.lastOrNull()?.key == LOADING_ROW_KEY) {
                return@collect
            }
            // Lists below the threshold never page. For example, with 25 rows and a threshold of
            // 20, reaching index 24 sets the threshold to 25 and calls onLoadMoreData.
            if(totalItemsCount < previousItemCount.value) {
                return@collect
            }
            // Raise the threshold before calling back, so the same rows cannot request a page
            // again.
            previousItemCount.value = totalItemsCount
            onLoadMoreData()
        }
    }


    // Results are rendered in searchResult order and keyed by position. Only the spinner row has
    // an explicit key.
    LazyColumn(state = listState) {
        // Each wrapper is routed by subtype to its card, and clicks forward the wrapper itself.
        // Any other subtype takes the else branch and renders nothing.
        items(searchResult) { productItem ->
            when(productItem) {
                is SearchItemType.Post            -> PostSearchItem(productItem = productItem.post, onPostClicked = { onProductClicked(productItem) })

                is SearchItemType.Product         -> SearchItem(productItem.product) { onProductClicked(productItem) }

                is SearchItemType.SearchQuery -> SearchQueryItem(
                    productItem.searchQuery
                ) { onProductClicked(productItem) }

                else                                            -> {}
            }
        }

        // The 64dp spinner is appended after the results only while isLoading is true. Its key
        // lets the pager skip requests while it is visible.
        if(isLoading) {
            item(key = LOADING_ROW_KEY) {
                CircularProgressIndicator(modifier = Modifier.size(64.dp, 64.dp))
            }
        }
    }
}
