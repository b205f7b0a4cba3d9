/*
 * Renders one tab of a profile tab row: a 94 by 80 dp white cell with either a tinted icon or a
 * round remote avatar above a title, and an indicator image at the bottom. The caller owns the
 * selection state. isSelected sets the color of the icon and title and drives the indicator's
 * animated scale. Taps are only passed on through onTabClicked.
 */
package com.ixsanex.modern.features.profile.ui.profile.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.compose.painterResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

@Composable
public fun ProfileTabsItem(
    title: String,
    icon: ImageResource,
    isProfileIcon: Boolean = false,
    profileAvatar: String? = "",
    onTabClicked: () -> Unit,
    isSelected: Boolean
) {
    // The icon tint and the title share this color. The bottom indicator always uses the accent
    // color, whatever the state.
    val color = if (isSelected) AppInfoManager.accentColor else AppColors().moreButtonsD3D3D3
    // This is the target scale for the indicator. A value of 1.2 draws it slightly larger than its
    // natural size, and 0 shrinks it to nothing, which hides it.
    val progress = if (isSelected) 1.2F else 0.0F
    // Each change of isSelected animates over 300 ms. A newly selected tab runs from 0 to 1.2, and
    // a deselected one runs back to 0.
    val scale = animateFloatAsState(progress, tween(300))



    Box(
        Modifier
            .width(94.dp)
            .height(80.dp)
            .background(AppColors().white)
            .padding(8.dp)
            .clickable {
                onTabClicked()
            },
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            if (isProfileIcon) {
                // In the avatar branch the icon parameter and the selection color are not used, so
                // a profile tab shows its state only through the title and the indicator.
                Box(
                    modifier = Modifier.size(38.dp).border(
                        width = 2.dp,
                        color = AppColors().white,
                        shape = CircleShape
                    ).clip(CircleShape).background(Color.Transparent),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null avatar becomes an empty string. The loading and failure slots draw
                    // nothing, so the circle stays empty until the image arrives, or for good if
                    // loading fails.
                    KamelImage(
                        resource = asyncPainterResource(data = profileAvatar.orEmpty()),
                        contentDescription = "",
                        modifier = Modifier.size(36.dp),
                        onLoading = { },
                        onFailure = { }
                    )

                }
            } else {
                Image(
                    painterResource(icon), null,

                    colorFilter = ColorFilter.tint(
                        color
                    )
                )
            }


            Text(
                text = title,
                color = color,
                style = AppTypography().body12,
            )


        }

        // Selection indicator, scaled in when the tab is selected
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // This image is drawn over the bottom of the cell in a second full-size box. It stays
            // in the composition at scale 0 but cannot be seen.
            Image(
                get(SharedRes.images.ic_profile_tab_indicator),
                "",
                modifier = Modifier.scale(scale.value),
                colorFilter = ColorFilter.tint(
                    AppInfoManager.accentColor
                )
            )
        }
    }
}
