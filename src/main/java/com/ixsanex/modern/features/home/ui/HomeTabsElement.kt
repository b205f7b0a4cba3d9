/*
 * Draws a horizontal row of pill-shaped category tabs and keeps the home view model's current
 * category in step with the selected tab. HomeTabsElement holds the selected index, reports that
 * category to the view model whenever it composes, and builds one HomeTabs per list entry. Tapping
 * a tab opens a category screen chosen by its position, then moves the selection and reports the
 * new category.
 */
package com.ixsanex.modern.features.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.home.HomeComponent
import com.ixsanex.modern.features.home.networking.mapper.CategorizeIdAndName
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

@Composable
fun HomeTabs(title: String, onTabClicked: () -> Unit, isSelected: Boolean) {
    // The selected tab uses white text on the app's accent color, and the others use light gray on
    // gray.
    val titleColor = if (isSelected) AppColors().white else AppColors().moreButtonsD3D3D3
    val backgroundColor =
        if (isSelected) AppInfoManager.accentColor else AppColors().grayF0F0F0
    // The shadow uses the same rounded shape as the clip, and clickable comes after clip, so the
    // press ripple stays inside the rounded corners.
    Box(modifier = Modifier
        .padding(end = 8.dp)
        .width(151.dp)
        .height(58.dp)
        .shadow(
            elevation = 4.dp,
            shape = RoundedCornerShape(30.dp)
        )
        .clip(RoundedCornerShape(30.dp))
        .background(backgroundColor)
        .clickable { onTabClicked() }) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {

            // Text is held to one line because the tab has a fixed 151 by 58 dp size.
            Text(
                text = title, color = titleColor,
                maxLines = 1,
                style = AppTypography().title18
                    .copy(fontWeight = FontWeight(800)),

                )
        }
    }
}

@Composable
fun HomeTabsElement(
    categorize: List<CategorizeIdAndName>,
    homeComponent: HomeComponent,
) {
    // Selection starts at the first tab and is kept across recompositions by remember.
    var selectedTabIndex by remember { mutableStateOf(0) }
    if (categorize.isNotEmpty())
        // This call runs on every composition with a non-empty list, not only when a tab is
        // tapped.
        homeComponent.homeViewModel.categoryTabChanges(categorize[selectedTabIndex])

    LazyRow(modifier = Modifier.padding(start = 8.dp, top = 16.dp)) {
        items(categorize.size) {
            HomeTabs(
                title = categorize[it].name,
                isSelected = selectedTabIndex == it,
                onTabClicked = {
                    when (it) {
                        // Only positions 0 to 3 open a screen, so a fifth tab (index 4) just
                        // changes the selection and the reported category.
                        0 -> {
                            homeComponent.openCategoryOne()
                        }
                        1 -> {
                            homeComponent.openCategoryTwo()
                        }
                        2 -> {
                            homeComponent.openCategoryThree()
                        }
                        3 -> {
                            homeComponent.openCategoryFour()
                        }
                    }
                    selectedTabIndex = it
                    homeComponent.homeViewModel.categoryTabChanges(categorize[it])
                },
            )
        }
    }
}
