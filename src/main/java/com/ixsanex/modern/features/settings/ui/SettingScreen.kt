package com.ixsanex.modern.features.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * Kept as a top-level value so every caller shares one lambda instance rather than building a new
 * one on each composition.
 */
internal val backArrowIcon: @Composable () -> Unit = {
    Image(painter = get(SharedRes.images.ic_arrow_left), contentDescription = "")
}

/**
 * The change and show buttons share 15 dp side padding, white text and body12. Only the string
 * differs.
 */
internal val changeButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.change), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body12)
    }

internal val showButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.show), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body12)
    }

/**
 * The two upgrade buttons keep the same padding and colour but use the larger body14 style.
 */
internal val upgradeToVendorButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.upgrade_to_vendor), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body14)
    }

internal val upgradeToReferrerButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.upgrade_to_referrer), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body14)
    }
