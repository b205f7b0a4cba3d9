/*
 * Shows the shared register_pictures string as a heading inside a Row, using the app's white color
 * and title16 style.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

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

@Composable
internal fun RowScope.RegisterPicturesTitle(){

    // The string comes from shared resources, so it follows the active locale. The 15 dp padding
    // on each side keeps it away from neighbouring Row items.
    Text(
        text  = stringResource(SharedRes.strings.register_pictures),
        modifier = Modifier.padding(start = 15.dp,end = 15.dp),
        color = AppColors().white,
        style = AppTypography().title16
    )
}
