/*
 * Holds the fixed composable slots of the downloads list: two icons and the list title. Each icon
 * is drawn through the get() extension on a shared image resource and tinted with
 * ColorFilter.tint(Color.White). Under the default blend mode of that tint, every visible pixel
 * becomes white and the drawable's own alpha is kept. Both icons have an empty contentDescription.
 */
package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * The download icon is 20 dp and the copy icon 35 dp. The title matches the bookmarks title in
 * style, centering and 18 dp bottom padding, while the orders title has no padding.
 */
internal object ComposableSingletonsUserDownloadsItemKt {

    // Download icon
    internal val downloadIcon: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_download.get(),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }

    // Copy icon
    internal val copyIcon: @Composable () -> Unit = {
        Image(
            painter = SharedRes.images.ic_copy.get(),
            contentDescription = "",
            modifier = Modifier.size(35.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }

    // Title of the downloads list
    internal val downloadsTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp),
            textAlign = TextAlign.Center,
            text = stringResource(SharedRes.strings.my_downloads),
            style = AppTypography().title18.copy(fontWeight = FontWeight.Bold),
            color = AppColors().black201F20
        )
    }
}
