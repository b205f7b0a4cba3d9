/*
 * Draws the categorize page: a toolbar with a cart count, two tab buttons, a search box, and an
 * area showing the current tab's content. A tab click updates a local selected index, which drives
 * the highlight, and asks CategorizeComponent to open that tab. The content area shows whatever
 * child the component's tab stack holds, so the highlight and the content stay in step only
 * through those click handlers. Navigation itself happens elsewhere: the five callbacks are handed
 * on to the toolbar, the search box and the tab screens.
 */
package com.ixsanex.modern.features.categorize.groups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.plus
import com.arkivanov.decompose.extensions.compose.stack.animation.scale
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.component.MainPagesToolbar
import com.ixsanex.modern.common.component.MainSearchBox
import com.ixsanex.modern.features.categorize.groups.CategorizeComponent
import com.ixsanex.modern.features.categorize.groups.tabs.blog.ui.BlogsTabScreen
import com.ixsanex.modern.features.categorize.groups.tabs.product.ui.ProductsTabScreen
import com.ixsanex.modern.themes.AppColors
import dev.icerock.moko.resources.compose.stringResource

/**
 * These are the index values compared against selectedTabIndex; because that state starts at 0,
 * the product tab is highlighted first.
 */
const val PRODUCT_TAB = 0
const val BLOG_TAB = 1

@Composable
fun CategorizeScreen(
    component: CategorizeComponent,
    onNavigateToSearchScreen: () -> Unit,
    onNavigateToCategoriesChild: () -> Unit,
    onNavigateToCategoriesItem: () -> Unit,
    onNavigateToShoppingCard: () -> Unit,
    onNavigateToSetting: () -> Unit
) {

    // The initial value is 0L, so the toolbar shows zero until the view model's flow emits its
    // first count; each later emission recomposes the toolbar.
    val shoppingCardCount =
        component.categorizeViewModel.shoppingCardCount().collectAsState(initial = 0L)
    // Held with remember, so it survives recompositions but lives only inside this composable; it
    // decides which tab is highlighted, not which content is shown.
    var selectedTabIndex by remember { mutableStateOf(0) }

    // The inner column renders the active child of component.tabs with a fade plus scale
    // transition. A blogs child gets only the item callback, while a products child gets both the
    // child and item callbacks.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(AppColors().whiteF6FEFF),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            MainPagesToolbar(
                stringResource(SharedRes.strings.categorize),
                shoppingCardCount.value, onNavigateToSetting, onNavigateToShoppingCard
            )

            // Tabs
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Each click sets the local index first and then asks the component to open the
                // matching tab, so the highlight and the content change together.
                CategorizeTabs(
                    stringResource(SharedRes.strings.product),
                    onTabClicked = {  selectedTabIndex = PRODUCT_TAB
                        component.openProductTab() },
                    selectedTabIndex == PRODUCT_TAB
                )

                // Same pattern as the product tab, but using BLOG_TAB and openBlogsTab; the last
                // argument tells the tab whether it is the selected one.
                CategorizeTabs(
                    stringResource(SharedRes.strings.weblog),
                    onTabClicked = { selectedTabIndex = BLOG_TAB
                        component.openBlogsTab() },
                    selectedTabIndex == BLOG_TAB
                )
            }

            MainSearchBox(
                onSearchClicked = onNavigateToSearchScreen,
            )

            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Children(
                        component.tabs,
                        modifier = Modifier,
                        animation = stackAnimation(fade() + scale()),

                    ) { children ->
                        when (val child = children.instance) {
                            is CategorizeComponent.CategorizeTab.Blogs -> BlogsTabScreen(
                                child.blogs,
                                onNavigateToCategoriesItem,
                            )
                            is CategorizeComponent.CategorizeTab.Products -> ProductsTabScreen(
                                child.products,
                                onNavigateToCategoriesChild,onNavigateToCategoriesItem
                            )
                        }
                    }

                }
            )
        }
    )

}
