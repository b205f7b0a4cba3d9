/*
 * Renders a product's articles as a scrolling list in which each article row can be expanded to
 * show its lessons. ProductArticlesAdapter walks the article items and keeps an expanded flag for
 * each one. It draws each row with ProductArticleHeader and each lesson with
 * ProductArticleContent. The download callback given at the top is passed down unchanged to every
 * file entry. A lesson whose access is not true shows a purchase notice in place of its content
 * and files.
 */
package com.ixsanex.modern.features.product.tabs.headlines.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.toHtmlData
import com.ixsanex.modern.features.product.networking.model.ProductArticlesModel
import com.ixsanex.modern.resources.IxsaNexWebView
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

@Composable
fun ProductArticlesAdapter(dataList: ProductArticlesModel, onDownloadLessonClicked: (fileUrl: String, fileName: String) -> Unit) {
    LazyColumn(
    ) {
        // If data or its items are null, the list is empty and renders nothing.
        val data = dataList.data?.items ?: emptyList()
        // Plain remember keeps each article's flag only while that item is composed, starting
        // collapsed, so scrolling an item far off screen can reset it.
        items(data) { item ->
            var expandState by remember { mutableStateOf(false) }
            // animateContentSize sits after the padding, so the height change when the lessons
            // appear or vanish is animated.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, top = 6.dp, bottom = 6.dp).animateContentSize(),
            ) {
                // The header's callback flips expandState, and that is the only place it changes.
                ProductArticleHeader(item){
                    expandState = !expandState
                }
                // A collapsed article composes no lesson list at all, so the lesson rows cost
                // nothing until opened.
                if (expandState) {
                    // Bounded like ProductArticleEntry: a LazyColumn nested in a lazy item needs a
                    // bounded height.
                    LazyColumn(
                        modifier = Modifier.padding(start = 52.dp).height(250.dp)
                    ) {
                        // Null lessons give an empty list, so an expanded article with no lessons
                        // shows only empty space of the fixed height.
                        val contents = item.lessons ?: emptyList()

                        // The url and name from each lesson go to the caller's callback unchanged.
                        items(contents) { lessonItem ->
                            ProductArticleContent(lessonItem) { url, name ->
                                onDownloadLessonClicked.invoke(url, name)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ProductArticleHeader(item: ProductArticlesModel.Data.Item, onExpend: () -> Unit) {
    // Laid out left to right: a 48dp round image, the title and text column, then the expand
    // button.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip to CircleShape comes before the image is drawn, so both the loaded picture and
        // the placeholder appear round.
        Box(modifier = Modifier.size(48.dp).clip(androidx.compose.foundation.shape.CircleShape), contentAlignment = Alignment.TopStart) {
            // A spinner while loading, the avatar placeholder on failure.
            KamelImage(resource = asyncPainterResource(data = item.image.toString())
                , contentDescription = "",
                onLoading = ComposableSingletons.imageLoadingProgress,
                onFailure = ComposableSingletons.imageFailurePlaceholder)
        }
        Column(modifier=Modifier.padding(start = 4.dp)) {
            // If title or text is null, toString shows the word "null" rather than leaving the
            // line blank.
            Text(text = item.title.toString(), color = AppColors().black000000, style = AppTypography().body14)
            Text(text = item.text.toString(), color = AppColors().title6E6E6E, style = AppTypography().body12)
        }
        // The down arrow toggles expansion. Padding comes before background, so the white circle
        // sits inside the 4dp start inset.
        IconButton(
            onClick = {
                onExpend.invoke()
            },
            modifier = Modifier.size(40.dp).padding(start = 4.dp).background(color = Color.White, shape = androidx.compose.foundation.shape.CircleShape).clip(androidx.compose.foundation.shape.CircleShape),
            content = ComposableSingletons.expandArrowIcon
        )
    }
}

@Composable
fun ProductArticleContent(item: ProductArticlesModel.Data.Item.Lesson, onDownloadLessonClicked: (fileUrl: String, fileName: String) -> Unit) {
    // Only access exactly true counts as open; false and null both pick ic_lock, for example a
    // lesson with access null is shown as locked.
    val image =  if (item.access == true){
        SharedRes.images.ic_lock_off
    }else{
        SharedRes.images.ic_lock
    }
    Row(modifier=Modifier.padding(top = 8.dp), verticalAlignment = Alignment.Top){
        // The icon reflects the same access check that gates the content below.
        Image(painter = painterResource(image), contentDescription = "")
        Column(
            modifier = Modifier.padding(start = 6.dp)
        ) {
            Text(text = item.title.toString(), color = AppColors().black000000, style = AppTypography().body14)
            Text(text = item.text.toString(), color = AppColors().title6E6E6E, style = AppTypography().body12)
            // This repeats the check above, so the icon and the content shown always agree.
            if (item.access == true){
                // The lesson content goes through toHtmlData before display, and both the loading
                // and link-click callbacks ignore their events.
                IxsaNexWebView(
                    content = item.content.toString().toHtmlData(),
                    onLoading = {
                    },
                    onUrlClicked = {}
                )
                // Bounded, as it sits inside the lessons list.
                LazyColumn(modifier = Modifier.padding(top = 8.dp).heightIn(max = 250.dp)) {
                    // Null links give an empty list, so an open lesson may show content but no
                    // files.
                    val contents = item.link ?: emptyList()
                    // Each file's link and name pass through toString, so a null reaches the
                    // callback as the text "null".
                    items(contents) { file ->
                        IxsaNexArticleDocument(file,
                            onDownloadClicked = {
                                onDownloadLessonClicked.invoke(file.file.toString(), file.name.toString())
                            }
                        )
                    }
                }
            }else {
                // A locked lesson shows this red purchase notice instead of its content and files.
                Text(text = stringResource(SharedRes.strings.to_see_this_product_articles_you_must_buy_the_course), color = AppColors().redDE284E, style = AppTypography().body14)
            }
        }
    }
}
