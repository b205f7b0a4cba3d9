/*
 * Draws the product page's tab strip and, below it, the screen for the active child of the
 * component's tab stack. A tap on a tab does two things in order: it sets the local selected index
 * that drives the highlight, then asks ProductComponent to open the matching tab, which changes
 * component.tabs. Children then renders the screen for the new active child with a fade plus scale
 * transition. The headlines tab is added only when the product's isCourse string passes the check
 * below. Each tab button is drawn by ProductTabs, which colours its title and indicator image by
 * selection state.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.plus
import com.arkivanov.decompose.extensions.compose.stack.animation.scale
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.product.ProductComponent
import com.ixsanex.modern.features.product.tabs.comments.ui.CommentScreen
import com.ixsanex.modern.features.product.tabs.details.ui.DetailsScreen
import com.ixsanex.modern.features.product.tabs.headlines.ui.HeadlinesScreen
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * These values identify tabs, not slots in the row, so when the headlines tab is left out the
 * comments tab still has index 2.
 */
const val DETAILS_TAB = 0
const val HEADLINE_TAB = 1
const val COMMENTS_TAB = 2

@Composable
fun ProductTabsElement(
    component: ProductComponent,
    productItem: ProductModel,
    onAddToShoppingCardClicked: (product: ProductModel) -> Unit,
    onProductClicked: (product: ProductModel) -> Unit
) {

    // The details tab starts selected. This index is never read from component.tabs, and only the
    // three click handlers below change it.
    var selectedTabIndex by remember { mutableStateOf(DETAILS_TAB) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
            .background(AppColors().white),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            item {
                ProductTabs(title = stringResource(SharedRes.strings.details), onTabClicked = {
                    selectedTabIndex = DETAILS_TAB
                    component.openDetailsTab()
                }, isSelected = selectedTabIndex == DETAILS_TAB)
            }
            // For example, isCourse "yes" yields true and the headlines tab is shown, while
            // exactly "no" leaves it out.
            if (ifProductIsNotACourseThenHideTheHeadlineTab(productItem.isCourse)) {
                item {
                    ProductTabs(
                        title = stringResource(SharedRes.strings.headlines),
                        onTabClicked = {
                            selectedTabIndex = HEADLINE_TAB
                            component.openHeadlinesTab()
                        },
                        isSelected = selectedTabIndex == HEADLINE_TAB
                    )
                }
            }
            item {
                ProductTabs(title = stringResource(SharedRes.strings.comments), onTabClicked = {
                    selectedTabIndex = COMMENTS_TAB
                    component.openCommentsTab()
                }, isSelected = selectedTabIndex == COMMENTS_TAB)
            }
        }

        Column(
            modifier = Modifier.fillMaxHeight().padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Children follows the component.tabs stack and recomposes with the active child; the
            // when below picks a screen by the child's type.
            Children(
                stack = component.tabs,
                animation = stackAnimation(fade() + scale())
            ) { item ->
                when (val detailsTabComponent = item.instance) {
                    is ProductComponent.ProductTabs.Comments -> {
                        // A null product id is passed to the comments screen as 0.
                        CommentScreen(detailsTabComponent.component, productItem.id ?: 0)
                    }

                    is ProductComponent.ProductTabs.Details -> {
                        DetailsScreen(
                            detailsTabComponent.component,
                            productItem,
                            onAddToShoppingCardClicked,
                            onProductClicked
                        )
                    }

                    is ProductComponent.ProductTabs.Headlines -> {
                        HeadlinesScreen(detailsTabComponent.component, productItem)
                    }
                }
            }
        }
    }
}

/**
 * Returns true, which shows the headlines tab, for every value except the exact, case-sensitive
 * string "no".
 */
private fun ifProductIsNotACourseThenHideTheHeadlineTab(isCourse: String): Boolean {
    return (isCourse != "no")
}

@Composable
fun ProductTabs(
    title: String,
    onTabClicked: () -> Unit,
    isSelected: Boolean
) {
    // The title colour switches at once between the accent colour and grey.
    val textColor = if (isSelected) AppInfoManager.accentColor else AppColors().title6E6E6E

    val color = if (isSelected) {
        AppInfoManager.accentColor
    } else {
        AppColors().title6E6E6E
    }
    // The indicator tint moves between the same two colours as the title, but animated over 500
    // ms, so the indicator fades while the title colour jumps.
    val indicatorColor = animateColorAsState(color, tween(500))

    // Modifier order matters: the white background fills the full 120x38 dp box, but clickable
    // comes after padding(8.dp), so only the inner 104x22 dp area takes taps.
    Box(
        modifier = Modifier
            .width(120.dp).height(38.dp)
            .background(AppColors().white).padding(8.dp).clickable {
                onTabClicked()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                title,
                color = textColor,
                style = AppTypography().title16
            )
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The indicator image is drawn for every tab; only its tint shows which tab is
            // selected.
            Image(
                painter = get(SharedRes.images.ic_tab_selected_indicator),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                colorFilter = ColorFilter.tint(indicatorColor.value)
            )
        }

    }
}
