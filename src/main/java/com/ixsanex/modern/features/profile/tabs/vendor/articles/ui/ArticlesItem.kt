/*
 * Renders a vendor's article list in Compose as a searchable, paginated LazyColumn whose rows show
 * an image, a title, an edit button and a view count. ArticlesElement keeps the search text and a
 * page threshold in remembered state. It hands the search state to ArticlesSearchItem and each
 * article to ArticlesItem. A LaunchedEffect watches the last visible index and asks the caller for
 * more items when the list nears its end and has grown past the threshold. Edit and add clicks are
 * only forwarded to the caller's lambdas.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.articles.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.MyyArticlesModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Draws one fixed-height 80dp card for an article and reports the article's id back through
 * onEditeArticleClicked when its edit button is pressed.
 */
@Composable
fun ArticlesItem(
    articlesItem: MyyArticlesModel.Data.Item,
    onEditeArticleClicked: (id: Int) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors().white)
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    .size(65.dp)
                    .clip(RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The image loads asynchronously from imageUrl, shows a spinner while loading and
                // shows nothing if loading fails, leaving the 65dp box empty.
                KamelImage(
                    resource = asyncPainterResource(data = articlesItem.imageUrl),
                    contentDescription = "",
                    onLoading = { CircularProgressIndicator() },
                    onFailure = { }
                )


            }
            // weight(1f) gives the title whatever width is left after the image box and the button
            // column, so long titles wrap instead of pushing the edit button out of the card.
            Text(
                text = articlesItem.title,
                modifier = Modifier.padding(start = 6.dp, end = 6.dp).weight(1f),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Button(
                    onClick = { onEditeArticleClicked(articlesItem.id) },
                    modifier = Modifier.height(28.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppInfoManager.accentColor
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(
                        text = stringResource(SharedRes.strings.edit),
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = AppColors().white,
                        style = AppTypography().body12
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(SharedRes.images.ic_eye),
                        contentDescription = "",
                        modifier = Modifier.size(15.dp, 11.dp),
                        colorFilter = ColorFilter.tint(AppColors().moreButtonsD3D3D3, BlendMode.Modulate)
                    )
                    // The view count is joined with the localized visit label by a single space,
                    // giving text such as "12 " followed by that label.
                    Text(
                        text = "${articlesItem.views} ${stringResource(SharedRes.strings.visit)}",
                        modifier = Modifier.padding(start = 4.dp),
                        style = AppTypography().body12,
                        color = AppColors().moreButtonsD3D3D3
                    )
                }
            }

        }
    }

}


/**
 * Hosts the whole list and owns the search and paging state; the caller supplies the items and the
 * isLoading flag and reacts to the search, load-more, edit and add callbacks.
 */
@Composable
fun ArticlesElement(
    isLoading: Boolean,
    articlesItem: List<MyyArticlesModel.Data.Item>,
    onSearchQueryFinished: (String) -> Unit,
    onlLoadMoreItem: () -> Unit,
    onEditeArticleClicked: (id: Int) -> Unit,
    onAddNewArticlesClicked: () -> Unit
) {

    // Held as MutableState and passed whole to ArticlesSearchItem, so the search field can write
    // the text while this function reads it for the label.
    val searchQuery = remember { mutableStateOf("") }
    // The placeholder label appears only while the query is empty and is blanked as soon as the
    // user types.
    val searchLabel = if (searchQuery.value.isEmpty()) stringResource(SharedRes.strings.search____) else ""
    // Load-more only fires once the list's total item count exceeds this value, and each request
    // raises it by 10.
    val previousItemCount = remember { mutableStateOf(20) }

    val scrollState = rememberLazyListState()

    // Asks for the next page once the second-to-last item becomes visible
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { scrollIndex ->
                val totalItemsCount = scrollState.layoutInfo.totalItemsCount
                // This is the viewport's end offset minus its start offset, so it is positive
                // whenever the list has a visible area.
                val scrollDirection =
                    scrollState.layoutInfo.viewportEndOffset - scrollState.layoutInfo.viewportStartOffset

                val currentItemCount = totalItemsCount.toInt()

                // The total count includes the search row and the spacer. With 20 articles the
                // total is 22, so seeing index 20 with 22 greater than 20 triggers a load and sets
                // the threshold to 30. After 10 more articles arrive, the total is 32 and index 30
                // triggers the next load.
                if (scrollIndex == totalItemsCount - 2 && currentItemCount > previousItemCount.value && scrollDirection > 0) {
                    onlLoadMoreItem()
                    previousItemCount.value += 10
                }
            }
    }

    LazyColumn(
        state = scrollState
    ) {
        item {
            // The call returns a value that is invoked with this item scope. Finishing a search
            // resets the threshold to 20 before forwarding the query, so paging restarts for the
            // new results.
            ArticlesSearchItem(
                onAddNewArticlesClicked = onAddNewArticlesClicked,
                searchQuery = searchQuery,
                onSearchQueryFinished = { query ->
                    previousItemCount.value = 20
                    onSearchQueryFinished(query)
                },
                searchLabel = searchLabel
            )(this)
        }
        item {
            Spacer(Modifier.height(6.dp))
        }

        // No key is given, so rows are identified by their position in articlesItem.
        items(
            articlesItem
        ) { item ->
            ArticlesItem(
                articlesItem = item,
                onEditeArticleClicked = onEditeArticleClicked
            )
        }

        // While loading, an empty extra item is appended, which also adds one to totalItemsCount
        // for the paging check above.
        if (isLoading) {
            item {

            }
        }
    }
}
