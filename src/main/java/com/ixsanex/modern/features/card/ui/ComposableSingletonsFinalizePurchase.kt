/*
 * Holds two composable lambdas for the purchase-finalizing screen, a coupon label and a button
 * label, each a Text built from shared string resources with app typography and colors. As vals of
 * an object, each lambda is created once and the same instance is handed out on every use.
 */
package com.ixsanex.modern.features.card.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

@Suppress("ktlint:standard:function-naming")
// Named apart from the class the Compose compiler makes for FinalizePurchase.kt (same JVM name otherwise).
internal object ComposableSingletonsFinalizePurchase {
    /* Lambda objects */

    internal val couponLabel: @Composable (() -> Unit) = {
        Text(
            text = stringResource(SharedRes.strings.coupon),
            style = AppTypography().body14,
            color = AppColors().moreButtonsD3D3D3,
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a row-scoped content slot, the type Material3
     * Button takes for its content; the padding adds 15dp on each side of the text.
     */
    internal val finalizePurchaseButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            modifier =
                Modifier.padding(
                    start = 15.dp,
                    end = 15.dp,
                ),
            text = stringResource(SharedRes.strings.finalize_purchase),
            style = AppTypography().title16,
            color = AppColors().white,
        )
    }
}
