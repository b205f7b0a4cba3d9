/*
 * Draws one fixed-size tab card with a centered title and a bottom-centered indicator image,
 * tinting both with AppInfoManager.accentColor when isSelected is true. The caller owns the
 * selection state: a click only calls onTabClicked, so the look changes only when the caller
 * recomposes with a new isSelected. Two full-size child Boxes overlap in the same padded area,
 * layering the indicator over the title.
 */
package com.ixsanex.modern.features.categorize.groups.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

@Composable
fun CategorizeTabs(
    title: String,
    onTabClicked: () -> Unit,
    isSelected: Boolean
) {

    // AppInfoManager.accentColor is read on every recomposition, so the selected text follows the
    // current accent.
    val textColor = if (isSelected) AppInfoManager.accentColor else AppColors().moreButtonsD3D3D3

    // The selection indicator is hidden by scaling it down to zero when the tab is not selected.
    val scale by animateFloatAsState(
        targetValue = if (isSelected) 1.2f else 0f,
        animationSpec = tween(durationMillis = 300)
    )

    // Modifier order matters here. The shadow comes before the clip so that it is drawn outside
    // the rounded corners. Padding comes before clickable, so only the inner area is clickable:
    // 183x58 minus 8dp on each side gives 167x42 dp.
    Box(
        modifier = Modifier
            .width(183.dp)
            .height(58.dp)
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(15.dp)
            )
            .clip(RoundedCornerShape(15.dp))
            .background(AppColors().white)
            .padding(8.dp)
            .clickable {
                onTabClicked()
            },
    ) {
        // The title Box fills the padded area so the title centers on the whole card.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = textColor,
                style = AppTypography().title18.copy(fontWeight = FontWeight(800))
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The scale modifier changes only drawing, not layout. At 1.2 the indicator draws 20%
            // larger than its measured size without moving anything else.
            Image(
                painter = SharedRes.images.ic_tab_selected_indicator.get(),
                contentDescription = "",
                modifier = Modifier
                    .scale(scale),
                colorFilter = ColorFilter.tint(AppInfoManager.accentColor)
            )
        }
    }
}
