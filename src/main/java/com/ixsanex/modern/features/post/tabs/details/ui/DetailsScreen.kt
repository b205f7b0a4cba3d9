/*
 * Renders a post's description as HTML inside a web view that sits at the top of a full-width box.
 * The description string from postDetailsModel.data is converted by toHtmlData and handed to
 * IxsaNexWebView. The web view's last callback passes each URL it reports to openUrlInBrowser. The
 * callback before it is an empty lambda, so that event has no effect here.
 */
package com.ixsanex.modern.features.post.tabs.details.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.extentions.toHtmlData
import com.ixsanex.modern.features.post.networking.model.PostDetailsModel
import com.ixsanex.modern.features.post.tabs.details.DetailsComponent
import com.ixsanex.modern.resources.IxsaNexWebView
import com.ixsanex.modern.resources.openUrlInBrowser

@Composable
fun DetailsScreen(component: DetailsComponent, postDetailsModel: PostDetailsModel) {

    // Top-start alignment pins the web view to the box's upper-left corner, because the web view's
    // modifier sets only its height and no width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Fixed-height web view rendering the post description as HTML
        IxsaNexWebView(
            Modifier
                .height(
                    2800.dp
                ),
            postDetailsModel.data.description.toHtmlData(),
            {},
            { url ->
                openUrlInBrowser(url)
            }
        )

    }

}
