/*
 * Renders a product's details as a rounded grey card with two rows of three value-over-label pairs
 * taken from the ProductModel. Below the card, a centred teacher section with a round avatar, name
 * and bio appears when the model carries both a teacher image and a teacher name. Values are the
 * model's own strings, and labels come from shared string resources through moko resources.
 * AppColors() and AppTypography() are called at each use. The function holds no state, so the
 * output depends only on the model passed in.
 */
package com.ixsanex.modern.features.product.tabs.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Stacks the card and the optional teacher section in one Column and draws again whenever it is
 * given a different model. Values are shown exactly as the model stores them, with no formatting
 * or fallback for empty strings.
 */
@Composable
fun ProductInfo(productModel: ProductModel) {

    Column {
        // Padding comes before clip and background, so the 16dp sides and 18dp top stay outside
        // the grey rounded area. Moving padding after background would paint the margins grey and
        // shrink the visible corners inward.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 0.dp)
                .clip(
                    RoundedCornerShape(8.dp)
                )
                .background(AppColors().moreButtonsD3D3D3),
            contentAlignment = Alignment.TopStart,
        ) {

            Column {

                // SpaceBetween pins the first column to the start edge and the last to the end
                // edge, with the middle one in the gap between them. This row has no bottom
                // padding, so the space between the two rows is the next row's 12dp top padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                  // Each column puts the model value above its label. Both use body12; the value
                  // is near-black and the label is grey, so the value reads first.
                  Column {
                      Text(
                          text = productModel.pageCount,
                          color = AppColors().black201F20,
                          style = AppTypography().body12,
                      )
                      Text(
                          text = stringResource(SharedRes.strings.time),
                          color = AppColors().title6E6E6E,
                          style = AppTypography().body12,
                      )
                  }

                    // Only the middle column centres its value and label on each other. The outer
                    // columns stay start-aligned, so with long values the middle column's centre
                    // can drift off the card's midline.
                    Column(horizontalAlignment = Alignment.CenterHorizontally){
                        Text(
                            text = productModel.partCount,
                            color = AppColors().black201F20,
                            style = AppTypography().body12,
                        )
                        Text(
                            text = stringResource(SharedRes.strings.part_count),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body12,
                        )
                    }

                    Column{
                        Text(
                            text = productModel.fileFormat,
                            color = AppColors().black201F20,
                            style = AppTypography().body12,
                        )
                        Text(
                            text = stringResource(SharedRes.strings.format),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body12,
                        )
                    }
                }

                // This row adds a 12dp bottom padding, which is the only bottom spacing inside the
                // card; removing it lets the labels touch the card's lower edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        Text(
                            text = productModel.fileLanguage,
                            color = AppColors().black201F20,
                            style = AppTypography().body12,
                        )
                        Text(
                            text = stringResource(SharedRes.strings.language),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body12,
                        )
                    }

                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = productModel.fileStep,
                            color = AppColors().black201F20,
                            style = AppTypography().body12,
                        )
                        Text(
                            text = stringResource(SharedRes.strings.step),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body12,
                        )
                    }

                    // The teacher name appears here in the card even when the teacher section
                    // below is hidden.
                    Column  {
                        Text(
                            text = productModel.teacherName,
                            color = AppColors().black201F20,
                            style = AppTypography().body12,
                        )
                        Text(
                            text = stringResource(SharedRes.strings.teacher_name),
                            color = AppColors().title6E6E6E,
                            style = AppTypography().body12,
                        )
                    }
                }

            }
        }
        // Both strings must be non-empty, so a name without an image, or an image without a name,
        // hides the whole section. The bio is not checked; an empty bio just renders an empty
        // Text.
        if(productModel.teacherImage.isNotEmpty() &&productModel.teacherName.isNotEmpty() ){

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Padding is applied before size, so the image area is 32dp and the padding sits
                // outside it. The clip comes after size, so the circle is cut to exactly 32dp.
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 0.dp)
                        .size(32.dp)
                        .clip(shape = CircleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The image loads asynchronously from the teacherImage string. While loading,
                    // the circle shows a progress indicator. On failure it shows the placeholder
                    // avatar.
                    val painter =
                        asyncPainterResource(data = productModel.teacherImage)
                    // Kamel passes a fractional progress to onLoading, which drives the indicator
                    // as a determinate ring inside the 32dp circle.
                    KamelImage(
                        resource = painter,
                        contentDescription = "",
                        onLoading = { progress -> CircularProgressIndicator(progress) },
                        onFailure = ComposableSingletonsProductInfoElement.productImageFailurePlaceholder,
                    )
                }
                // Name and bio use plain black rather than the card's grey label color, and the
                // parent column centres them under the avatar.
                Text(
                    text = productModel.teacherName,
                    color = AppColors().black,
                    style = AppTypography().body12,
                )

                Text(
                    text = productModel.teacherBio,
                    color = AppColors().black,
                    style = AppTypography().body12,
                )

            }
        }
    }
}
