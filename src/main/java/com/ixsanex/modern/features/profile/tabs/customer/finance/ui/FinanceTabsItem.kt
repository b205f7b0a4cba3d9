/*
 * Renders one finance tab as a 50 dp full-width clickable box with a bold centred title. The title
 * uses the accent colour when the tab is selected and grey otherwise. The integer constants give
 * each finance tab a fixed position index.
 */
package com.ixsanex.modern.features.profile.tabs.customer.finance.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * Indices run from 0 to 5 in declaration order, so they can serve as positions in a tab list.
 */
const val PURCHASES_TAB: Int = 0
const val WALLET_TAB: Int = 1
const val SALES_TAB: Int = 2
const val COURSES_TAB: Int = 3
const val DEFICIT_TAB: Int = 4
const val MARKETING_TAB: Int = 5

@Composable
fun FinanceTabItem(
    title: String,
    onTabClicked: () -> Unit,
    isSelected: Boolean
) {
    val selectedColor = if (isSelected) AppInfoManager.accentColor else AppColors().title6E6E6E
    val selected by animateFloatAsState(
        targetValue = if (isSelected) 1.2f else 0f,
        animationSpec = tween(durationMillis = 300)
    )

    // The click handler is on the whole box, not just the text, so a tap anywhere in the 50 dp row
    // fires onTabClicked.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable(onClick = onTabClicked),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            color = selectedColor,
            style = AppTypography().body14.copy(
                fontWeight = FontWeight.Bold
            )
        )
    }
}
