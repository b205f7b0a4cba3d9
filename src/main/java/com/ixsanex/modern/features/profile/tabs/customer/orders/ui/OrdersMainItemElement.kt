/*
 * Draws one tappable card for an orders menu entry: a full-size accent-colored strip showing the
 * given label in white, with a round white badge holding a forward arrow stacked over its right
 * end. The accent color is read once and shared by the strip and the arrow tint, so both always
 * match.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

@Composable
fun OrdersMainItem(
    ordersMainItemElementName:String,
    onItemClicked: () -> Unit,
    ){

    val accentColor = AppInfoManager.getAccentColor()

    // Padding comes before shadow, clip, background and clickable. The 16dp start and 8dp top
    // inset therefore stay outside the visible card and outside the click area. That leaves a 167
    // by 69 dp card inside the 183 by 77 dp box.
    Box(
        modifier = Modifier.width(183.dp).height(77.dp)
            .padding(start = 16.dp, top = 8.dp)
            .shadow(6.dp, shape = RoundedCornerShape(8.dp))
            .clip(shape = RoundedCornerShape(8.dp))
            .background(AppColors().white)
            .clickable { onItemClicked() }
    ){

        Column{
            // The strip fills the whole 167 by 69 dp card, so the card's rounded clip gives it its
            // corners.
            Box(contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(accentColor)){

                Text(
                    text = ordersMainItemElementName,
                    modifier = Modifier
                        .padding(start = 8.dp),
                    color = AppColors().white,
                    style = AppTypography().body14.copy(
                        fontWeight = FontWeight(400),
                    )
                )
            }

        }

        // Box draws its children in order, so this badge is painted on top of the strip. It sits
        // vertically centered, 8dp in from the card's right edge.
        Box(modifier = Modifier
            .padding(start = 8.dp, end = 8.dp).size(30.dp)
            .shadow(4.dp, shape = CircleShape)
            .background(AppColors().white)
            .align(Alignment.CenterEnd),
            contentAlignment = Alignment.Center){

            // The tint recolors the arrow with the same accent color as the strip.
            Image(painter = get( SharedRes.images.ic_go_forward_arrow), contentDescription = "",
                colorFilter = ColorFilter.tint(accentColor),
            )
        }

    }
}
