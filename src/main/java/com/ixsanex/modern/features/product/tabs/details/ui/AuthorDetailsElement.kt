/*
 * Renders a product's seller section: a centred block, 32dp below the preceding content, with one
 * row holding a caption-and-name column and a small circular avatar. The name column and the
 * avatar each appear only when their text is non-empty, so an author with neither produces just an
 * empty padded box.
 */
package com.ixsanex.modern.features.product.tabs.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.product.networking.model.ProductAuthorModel
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

@Composable
fun AuthorDetails(productAuthorModel: ProductAuthorModel, statsModel: StatsModel) {
    // Filling the width and centring the content puts the whole seller block in the middle
    // horizontally, while the inner column keeps its own children start-aligned.
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // The caption is inside this check too, so the seller label never appears without
                // a name beneath it.
                if(productAuthorModel.data.authorName.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.Top,

                        horizontalAlignment = Alignment.Start
                ) {
                    Text(
                            stringResource(SharedRes.strings.seller_),
                        color = AppColors().title6E6E6E,
                            style = AppTypography().body12
                        )
                    Text(
                        productAuthorModel.data.authorName,
                        color = AppColors().moreButtonsD3D3D3,
                        style = AppTypography().body12
                    )
                }
            }
                // This check does not depend on the name check, so an avatar can appear alone and
                // then sits at the start of the row.
                if(productAuthorModel.data.authorAvatar.isNotEmpty()) {
                    // Padding comes before size and clip, so it stays outside the circle. The
                    // avatar is a 32dp circle inside a footprint of 48dp wide (8 + 32 + 8) and
                    // 44dp tall (12 + 32).
                    Box(
                        modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 8.dp)
                            .size(32.dp)
                            .clip(shape = CircleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The avatar loads asynchronously. A spinner shows while it loads, and on
                        // failure the placeholder avatar is shown.
                        KamelImage(
                            resource = asyncPainterResource(data = productAuthorModel.data.authorAvatar),
                            contentDescription = "",
                            onLoading = { CircularProgressIndicator() },
                            onFailure = ComposableSingletonsAuthorDetailsElement.authorImageFailurePlaceholder
                        )
                    }
                }
        }
    }
}
}
