/*
 * Defines the index constants for the marketing tabs and a composable that draws one tab as a
 * clickable, 50dp-high box with a bold title. The caller passes whether the tab is selected, which
 * sets the title color, and gets the click back through onTabClicked.
 */
package com.ixsanex.modern.features.profile.tabs.referrer.merketing.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * These indices are what the shared view model stores and returns, and LINKS_TAB is its starting
 * value, so a tab's position must match its constant.
 */
const val LINKS_TAB = 0
const val REFERRALS_TAB = 1
const val SUBSET_TAB = 2


@Composable
fun MarketingTabItem(title: String, onTabClicked: () -> Unit, isSelected: Boolean) {
    // A selected tab takes the accent color from AppInfoManager, and any other tab takes
    // AppColors().title6E6E6E.
    val color = if (isSelected) AppInfoManager.accentColor else AppColors().title6E6E6E
    Box(modifier = Modifier
        .height(50.dp)
        .clickable {
            onTabClicked()
        },
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            text = title,
            style = AppTypography().body14.copy(fontWeight = FontWeight.Bold),
            color = color
        )
    }
}
