/*
 * Shows a user's bookmarked products as a scrolling list of cards. UserBookmarkElement builds the
 * list and hands each product to UserBookmarkItem, forwarding its two callbacks. Each card reports
 * the product's postId through a callback rather than changing any state itself, so removing or
 * opening a bookmark is left to the caller.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.profile.networking.model.BookmarksListModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Tapping the card body or the "see and buy" row calls onBookmarkClicked, and the trash row calls
 * onRemovedFromBookmark, each with postId. The inner clickable rows consume their own taps, so a
 * tap on the trash row does not also open the product.
 */
@Composable
fun UserBookmarkItem(
    bookmarkItem: BookmarksListModel.Product,
    onRemovedFromBookmark: (Int) -> Unit,
    onBookmarkClicked: (Int) -> Unit,
) {
    // Order matters: padding comes first, so the shadow, clip and white background sit 16dp in
    // from each side with an 8dp gap below. That gap spaces stacked cards. Because clickable comes
    // last, its ripple stays inside the rounded shape. The height is fixed at 150dp, so any taller
    // content is cut off by the clip.
    Box(modifier = Modifier.fillMaxWidth().height(150.dp)
        .padding(top=0.dp, bottom = 8.dp, start = 16.dp, end = 16.dp)
        .shadow(elevation = 6.dp, shape = RoundedCornerShape(6.dp))
        .clip(RoundedCornerShape(6.dp))
        .background(AppColors().white).clickable {
        onBookmarkClicked(bookmarkItem.postId)
    }, contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // With 8dp on each side, the 98dp image takes 114dp of width, and the text column
                // gets the rest. Its own 8dp end padding is why the title adds no start padding.
                Box(modifier = Modifier.padding(top=4.dp, bottom=4.dp, start=8.dp, end=8.dp).size(98.dp)
                    .clip(RoundedCornerShape(6.dp)), contentAlignment = Alignment.TopStart) {
                    // A progress ring while loading, the placeholder avatar if it fails.
                    KamelImage(asyncPainterResource(bookmarkItem.image), "",
                        onLoading = ComposableSingletonsUserBookmarsItemKt.bookmarkImageLoading,
                        onFailure = ComposableSingletonsUserBookmarsItemKt.bookmarkImageFailure)
                }

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The title is limited to two lines, and no overflow style is set, so longer
                    // titles are cut off without an ellipsis.
                    Text(text = bookmarkItem.title, modifier = Modifier.fillMaxWidth().padding(top = 8.dp, start = 0.dp, end = 0.dp, bottom = 0.dp),
                        maxLines = 2, style = AppTypography().body12.copy(fontWeight = FontWeight.Bold), color = AppColors().title6E6E6E)
                    // The row's 8dp side padding plus the end alignment puts the price 8dp from
                    // the card's right edge, under the title.
                    Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp, bottom = 0.dp, top = 16.dp),
                        verticalAlignment = Alignment.Top){
                        // The price text carries HTML "&nbsp;" entities, and only those are turned
                        // into plain spaces; any other entity is shown as is.
                        Text(bookmarkItem.price.replace("&nbsp;", " ") , modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.End, style = AppTypography().title18.copy(fontWeight = FontWeight.Bold),
                            color = AppInfoManager.accentColor)
                    }
                }
            }
            // The divider runs the full card width, separating the product details from the action
            // row.
            Divider(color = AppColors().grayF0F0F0, thickness = 1.dp,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom=0.dp, start = 0.dp, end=0.dp))
            // SpaceBetween pushes the remove action to the left edge and the "see and buy" action
            // to the right.
            Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().padding(top=5.dp)){
                Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(top=0.dp, bottom=0.dp, start = 8.dp, end = 8.dp)
                    .clickable { onRemovedFromBookmark(bookmarkItem.postId) }, verticalAlignment = Alignment.Top) {
                    Image(painter = painterResource(SharedRes.images.ic_trash), null)
                    Text(stringResource(SharedRes.strings.remove_from_list)
                        , color = AppColors().moreButtonsD3D3D3, style = AppTypography().body12)
                }

                Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(top=0.dp, bottom=0.dp, start = 0.dp, end = 8.dp)
                    .clickable { onBookmarkClicked(bookmarkItem.postId)  }, verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(SharedRes.strings.see_and_buy), color = AppInfoManager.accentColor, style = AppTypography().body12)
                    Image(painter = painterResource(SharedRes.images.ic_go_forward_arrow), null, modifier = Modifier.size(10.dp))
                }
            }
        }
    }
}

/**
 * The list shows one fixed leading item, then one card per product looked up by index. An empty
 * list shows only that leading item.
 */
@Composable
fun UserBookmarkElement(userBookmarksListModel:List<BookmarksListModel.Product>,
                        onBookmarkClicked: (Int) -> Unit, onRemovedFromBookmark: (Int) -> Unit) {
    LazyColumn {
        item(content = ComposableSingletonsUserBookmarsItemKt.bookmarksTitle)
        items(userBookmarksListModel.size){ items->
            UserBookmarkItem(bookmarkItem = userBookmarksListModel[items],{
                onRemovedFromBookmark(it)
            },{
                onBookmarkClicked(it)
            })
        }
    }
}
