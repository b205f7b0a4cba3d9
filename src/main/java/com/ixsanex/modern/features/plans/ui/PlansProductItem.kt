/*
 * Renders a paged three-column grid of product cards for the plans feature. PlansProductElement
 * places one PlansProductItem card per entry of productList, and each card passes its own item to
 * onProductClick when tapped. PlansProductElement keeps a local counter that starts at 20 and
 * watches the grid's scroll position; when the top visible index passes the midpoint of that
 * counter, it calls loadMoreItems and raises the counter by 20. The caller owns productList and
 * isLoading, so new items appear only once the caller supplies a longer list.
 */
package com.ixsanex.modern.features.plans.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.component.BallBeatIndicator
import com.ixsanex.modern.features.plans.networking.models.PlansProductModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

@Composable
fun PlansProductItem(
    productItem: PlansProductModel.Item,
    onProductClick: (PlansProductModel.Item) -> Unit,
) {
    // The lambda is remembered and keyed on both the item and the callback, so clickable receives
    // the same instance across recompositions. It is rebuilt only when either input changes.
    val onClickProduct =
        remember(productItem, onProductClick) {
            { onProductClick.invoke(productItem) }
        }
    // Modifier order matters here. Padding comes first so it sits outside the card. The shadow is
    // drawn before clipping, so it falls outside the rounded corners. The white background is then
    // painted inside the clipped 116 by 266 dp shape.
    Box(
        modifier =
            Modifier
                .padding(start = 8.dp, end = 0.dp, top = 4.dp, bottom = 6.dp)
                .width(116.dp)
                .height(266.dp)
                .shadow(4.dp, RoundedCornerShape(6.dp))
                .clip(RoundedCornerShape(6.dp))
                .background(AppColors().white)
                .clickable(
                    onClick = onClickProduct,
                ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier =
                Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This image box is 113 dp wide, slightly narrower than the 116 dp card. While the
            // image loads, a determinate progress indicator shows the loading fraction.
            Box(
                modifier =
                    Modifier
                        .width(113.dp)
                        .height(99.dp)
                        .clip(RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // A failed load shows the placeholder avatar.
                KamelImage(
                    resource = asyncPainterResource(data = productItem.image.toString()),
                    "",
                    onLoading = { progress -> CircularProgressIndicator(progress = progress) },
                    onFailure = ComposableSingletonsPlansProductItemKt.imageFailurePlaceholder,
                )
            }
            // Both texts use weight(1f). When the ownership label is present, the title and the
            // label split the height left below the image equally. Otherwise the title takes all
            // of it.
            Text(
                productItem.title.toString(),
                modifier =
                    Modifier
                        .padding(top = 8.dp).weight(1f)
                        .fillMaxWidth(),
                color = AppColors().black201F20,
                textAlign = TextAlign.Center,
                style = AppTypography().body12,
            )
            // The ownership label is shown only when the item's access flag is true.
            if (productItem.access) {
                Text(
                    stringResource(SharedRes.strings.you_own_this_product),
                    modifier =
                        Modifier
                            .padding(top = 8.dp).weight(1f)
                            .fillMaxWidth(),
                    color = AppColors().green1C9445,
                    textAlign = TextAlign.Center,
                    style = AppTypography().body12,
                )
            }
        }
    }
}

@Composable
fun PlansProductElement(
    isLoading: Boolean,
    productList: List<PlansProductModel.Item>,
    onProductClick: (PlansProductModel.Item) -> Unit,
    loadMoreItems: () -> Unit,
) {
    // This counter tracks how many items the grid expects to have requested, not productList.size.
    // It starts at 20 and rises by 20 on each load request.
    var itemCount by remember { mutableStateOf(20) }

    val listState: LazyGridState = rememberLazyGridState()

    // Requests the next page once the grid has scrolled far enough through the loaded items
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect {
                // Worked example: with the counter at 20, the check passes once the first visible
                // index reaches 10 (10 + 10 >= 20). The counter then becomes 40, so the next
                // request needs index 20. Each emission raises the counter by at most 20, so a
                // single fast scroll across several thresholds triggers only one request.
                if (listState.firstVisibleItemIndex + (itemCount / 2) >= itemCount) {
                    loadMoreItems()
                    itemCount += 20
                }
            }
    }

    LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxWidth(), state = listState) {
        // Each product fills one of the three fixed columns, in list order.
        items(productList.size) {
            PlansProductItem(productList[it], onProductClick)
        }

        // This trailing grid item is always present but is empty unless isLoading is true. When
        // loading, it shows the indicator in a 250 dp row followed by 30 dp of space, taking up
        // one column cell.
        item {
            if (isLoading) {
                Row(
                    modifier = Modifier
                        .height(250.dp)
                        .wrapContentHeight(align = Alignment.CenterVertically),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    BallBeatIndicator()
                    Spacer(modifier = Modifier.width(20.dp))
                }
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}
