package com.ixsanex.modern.features.categorize.subs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource

// Label content of the "see products" button
val SubsScreenLambda1: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(SharedRes.strings.see_products), style = AppTypography().headline20,
        color = AppColors().white
    )
}
