/*
 * Draws two app-bar rows for the shared Compose UI: one for main pages with a settings button, and
 * one for sub pages with a back button. Both take a title, a cart product count and click
 * callbacks, and keep no state of their own. They redraw from the count they are given, which sets
 * the cart icon's tint and whether a count badge is shown. Colors come from AppColors and
 * AppInfoManager.accentColor, and images from SharedRes.
 */
package com.ixsanex.modern.common.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.resources.appLang
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

@Composable
fun MainPagesToolbar(
    title: String,
    shoppingCardProductCount: Long = 0,
    onSettingClicked: () -> Unit,
    onShoppingCartClicked: () -> Unit
) {
    val navigationIconSize = 40.dp
    val shoppingCartIconSize = 40.dp
    // A count of exactly 0 gives the grey title color; any other value, including a negative one,
    // gives the accent color. With BlendMode.Modulate below, the icon's pixels are multiplied by
    // this tint rather than replaced by it.
    val shoppingCartTintColor = when (shoppingCardProductCount == 0L) {
        true -> AppColors().title6E6E6E
        else -> AppInfoManager.accentColor
    }
    // SpaceBetween puts the settings button at the start, the cart at the end, and the title in
    // the space between them; Top alignment lines up the tops of the 40dp buttons and the taller
    // headline text.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The background is drawn before the clip, so the white circle fills the 40dp button
        // behind the full-size settings icon.
        IconButton(
            onClick = {
                onSettingClicked()
            },
            content = {
                Icon(
                    painter = SharedRes.images.ic_setting.get(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                )
            },
            modifier = Modifier.size(navigationIconSize)
                .background(color = Color.White, CircleShape)
                .clip(CircleShape)
                .clickable {
                    onSettingClicked()
                },
        )
        Text(
            text = title,
            color = AppColors().title6E6E6E,
            style = AppTypography().headline26.copy(fontWeight = FontWeight(600))
        )
        // The Box centers its children and draws later children on top, so the badge sits over the
        // cart button.
        Box(contentAlignment = Alignment.Center) {
            IconButton(
                onClick = {
                    onShoppingCartClicked()
                },
                content = {
                    Image(
                        painter = SharedRes.images.ic_shopping_cart.get(),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(
                            color = shoppingCartTintColor,
                            blendMode = BlendMode.Modulate
                        )
                    )
                },
                modifier = Modifier.size(shoppingCartIconSize)
                    .background(
                        color = Color.White,
                        shape = CircleShape
                    )
                    .clip(CircleShape),
            )
            // The badge shows only for positive counts, so a negative count tints the cart but
            // shows no badge. The start and bottom padding come before size, so the 14dp circle
            // sits inside a 26x30dp area centered in the 40dp box. For example, this moves the
            // circle's center 6dp right of and 8dp above the button's center.
            if (shoppingCardProductCount > 0) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.padding(
                        start = 12.dp,
                        bottom = 16.dp
                    ).size(14.dp).clip(CircleShape)
                        .background(AppInfoManager.accentColor)
                ) {
                    // The count is written in full as decimal text, for example 3 becomes "3",
                    // inside the 14dp circle.
                    Text(
                        text = "$shoppingCardProductCount",
                        color = AppColors().white,
                        style = AppTypography().body12
                    )
                }
            }
        }
    }
}

/**
 * This has the same cart, badge and tint rules as MainPagesToolbar, in a mirrored order: the cart
 * at the start, the title, then a back button at the end. It uses a smaller title style.
 */
@Composable
fun SubPagesToolbar(
    title: String,
    shoppingCardProductCount: Long = 0,
    onBackPressed: () -> Unit,
    onShoppingCartClicked: () -> Unit
) {
    val navigationIconSize = 40.dp
    val shoppingCartIconSize = 40.dp
    val shoppingCartTintColor = when (shoppingCardProductCount == 0L) {
        true -> AppColors().title6E6E6E
        else -> AppInfoManager.accentColor
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Here the cart group comes first, so it sits at the start of the row instead of the end.
        Box(contentAlignment = Alignment.Center) {
            IconButton(
                onClick = {
                    onShoppingCartClicked()
                },
                content = {
                    Image(
                        painter = SharedRes.images.ic_shopping_cart.get(),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(
                            color = shoppingCartTintColor,
                            blendMode = BlendMode.Modulate
                        )
                    )
                },
                modifier = Modifier.size(shoppingCartIconSize)
                    .background(
                        color = Color.White,
                        shape = CircleShape
                    )
                    .clip(CircleShape),
            )
            if (shoppingCardProductCount > 0) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.padding(
                        start = 12.dp,
                        bottom = 16.dp
                    ).size(14.dp).clip(CircleShape)
                        .background(AppInfoManager.accentColor)
                ) {
                    Text(
                        text = "$shoppingCardProductCount",
                        color = AppColors().white,
                        style = AppTypography().body12
                    )
                }
            }
        }
        // title16 is used here rather than headline26, giving sub pages a smaller heading than
        // main pages.
        Text(
            text = title,
            color = AppColors().title6E6E6E,
            style = AppTypography().title16.copy(fontWeight = FontWeight(600))
        )
        // The back button takes the end slot that the cart holds in MainPagesToolbar.
        IconButton(
            onClick = {
                onBackPressed()
            },
            content = {
                Icon(
                    painter = SharedRes.images.arrow_right.get(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
            },
            modifier = Modifier.size(navigationIconSize)
                .background(color = Color.White, CircleShape)
                .clip(CircleShape)
                .graphicsLayer {
                    // When appLang is "en", arrow_right is mirrored so the arrow points the other
                    // way; for any other value it is drawn as stored. The flip also mirrors the
                    // white circular background, which looks the same because a circle is
                    // symmetric.
                    if (appLang == "en") {
                        scaleX = -1f          // Flip horizontally
                    }
                },
        )
    }
}
