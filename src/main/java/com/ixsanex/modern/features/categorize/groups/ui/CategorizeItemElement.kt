/*
 * Draws one tappable category card: a white, rounded, shadowed box with a colored header strip
 * holding the category name, a line below with the item count and a localized "product" or "blog"
 * label, and a round forward-arrow badge at the right edge. The card's index picks a single color
 * that both the header strip and the arrow tint use, so the two always match.
 */
package com.ixsanex.modern.features.categorize.groups.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * The index only chooses the color, and isProduct only chooses the label word. The whole model is
 * passed back unchanged when the card is tapped.
 */
@Composable
fun CategorizeItem(
    index: Int,
    isProduct: Boolean,
    categorizeModel: CategoriesModel.Data,
    onCategorizeClicked: (CategoriesModel.Data) -> Unit,
) {
    // Define dimensions in Dp
    val itemWidth = 183.dp
    val itemHeight = 65.dp
    val itemPadding = 8.dp
    val itemShadow = 6.dp
    val roundedCorner = 8.dp
    // Cards alternate color in pairs: index 0 and 1 get the accent color, 2 and 3 get black, 4 and
    // 5 get the accent again, and so on.
    val backgroundColor = if (index % 4 < 2) AppInfoManager.accentColor else AppColors().black
    val categoryName = if (isProduct) stringResource(SharedRes.strings.product) else stringResource(SharedRes.strings.blog)
    // Padding comes before shadow, clip and background, so the visible card sits inside the padded
    // area: 183 minus 16 gives 167dp wide, and 65 minus 8 gives 57dp tall. Because clickable comes
    // after clip, the touch ripple stays inside the rounded shape.
    Box(
        modifier = Modifier
            .width(itemWidth)
            .height(itemHeight)
            .padding(start = 16.dp, top = itemPadding)
            .shadow(itemShadow, RoundedCornerShape(roundedCorner))
            .clip(RoundedCornerShape(roundedCorner))
            .background(AppColors().white)
            .clickable { onCategorizeClicked(categorizeModel) },
        contentAlignment = Alignment.TopStart
    ) {
        // The header strip takes the top 30dp, and the count line sits directly beneath it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Top Rectangle
            Box(
                modifier = Modifier.fillMaxWidth()
                    .height(30.dp)
                    .background(backgroundColor),
                contentAlignment = Alignment.CenterStart
            ) {
                // The name is drawn in white so it stays readable on either the accent or the
                // black header.
                Text(
                    text = categorizeModel.name,
                    modifier = Modifier.padding(start = itemPadding),
                    color = AppColors().white,
                    style = AppTypography().body14.copy(fontWeight = FontWeight.W400)
                )
            }
            // For example, a count of 12 with isProduct true reads "12" followed by the product
            // string.
            Text(
                text = "${categorizeModel.count} $categoryName",
                modifier = Modifier.padding(start = itemPadding),
                color = AppColors().black,
                style = AppTypography().body14.copy(fontWeight = FontWeight.W400)
            )
        }
        // Circle positioned at center-end
        Box(
            modifier = Modifier
                .padding(start = itemPadding, end = itemPadding)
                .size(30.dp)
                .shadow(
                    elevation = 4.dp,   // controls the shadow darkness
                    shape = CircleShape
                )
                .background(AppColors().white)
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.Center
        ) {
            // The badge is aligned to the center-end of the outer Box, so it overlaps the column
            // content on the right. The arrow is tinted with the same color as the header.
            Image(
                painter = get(SharedRes.images.ic_go_forward_arrow),
                contentDescription = "",
                colorFilter = ColorFilter.tint(backgroundColor)
            )
        }
    }
}
