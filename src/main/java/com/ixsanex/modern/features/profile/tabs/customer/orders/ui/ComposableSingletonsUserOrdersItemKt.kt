package com.ixsanex.modern.features.profile.tabs.customer.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

/**
 * Unlike the bookmarks and downloads titles, this title has no bottom padding. ordersColumnHeaders only calls
 * UserOrdersHeader, so header changes belong there.
 */
internal object ComposableSingletonsUserOrdersItemKt {

    // Title of the orders list
    internal val ordersTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            text = stringResource(SharedRes.strings.my_orders),
            style = AppTypography().title18.copy(fontWeight = FontWeight.Bold),
            color = AppColors().black201F20
        )
    }

    // Column headers of the orders list
    internal val ordersColumnHeaders: @Composable LazyItemScope.() -> Unit = {
        UserOrdersHeader()
    }
}
