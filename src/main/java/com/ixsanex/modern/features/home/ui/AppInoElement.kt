/*
 * Shows the site's three headline statistics in a row, each as a card drawn over a shared
 * background image. The caller passes the three counts as ready-made strings. AppInfoCard is the
 * only building block: it stacks an icon, a label and the count, centred over that background.
 */
package com.ixsanex.modern.features.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * The site's stats from the app info: active users, product count and sales count, as three cards.
 */
@Composable
fun AppInoElement(usersCnt: String, productsCnt: String, salesCnt: String) {
    // SpaceEvenly splits the spare width equally, so the three cards get the same gap at both ends
    // and between each other.
    Row(
        Modifier.fillMaxWidth().padding(start = 8.dp, top = 18.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // The counts are shown exactly as passed, so any number formatting or fallback for a
        // missing value is up to the caller.
        AppInfoCard(SharedRes.images.ic_user, SharedRes.strings.active_users, usersCnt)
        AppInfoCard(SharedRes.images.ic_products, SharedRes.strings.product_count, productsCnt)
        AppInfoCard(SharedRes.images.ic_basket, SharedRes.strings.sales_count, salesCnt)
    }
}

/**
 * Box sizes itself to its largest child, so the background image sets the card's size unless the
 * centred column grows larger than it.
 */
@Composable
private fun AppInfoCard(icon: ImageResource, label: StringResource, count: String) {
    // The background image is drawn first, so the icon and texts sit on top of it.
    Box(contentAlignment = Alignment.Center) {
        Image(painterResource(SharedRes.images.ic_rectangle_back), contentDescription = null)
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(icon), contentDescription = null)
            // The label and the count share the black201F20 body12 style, stacked under the icon
            // in the order given.
            Text(stringResource(label), color = AppColors().black201F20, style = AppTypography().body12)
            Text(count, color = AppColors().black201F20, style = AppTypography().body12)
        }
    }
}
