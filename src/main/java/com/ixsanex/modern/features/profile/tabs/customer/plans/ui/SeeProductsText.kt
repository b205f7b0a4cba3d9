/*
 * Shows the see_products string resource at title16 inside a Row.
 */
package com.ixsanex.modern.features.profile.tabs.customer.plans.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

@Composable
fun RowScope.SeeProductsText() {
    // Unlike the white sibling labels, the color comes from AppInfoManager.accentColor and is read
    // when this Text is composed.
    Text(
        text = stringResource(SharedRes.strings.see_products),
        color = AppInfoManager.accentColor,
        style = AppTypography().title16
    )
}
