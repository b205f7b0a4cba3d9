/*
 * Draws a post's tab strip and, under it, the screen of the tab that is currently open. Tapping a
 * tab updates a local highlight index and asks the PostComponent to switch its tab stack. The
 * content area then shows whichever child sits on top of component.tabs, so the highlight and the
 * shown screen are kept in step only through these click handlers.
 */
package com.ixsanex.modern.features.post.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.plus
import com.arkivanov.decompose.extensions.compose.stack.animation.scale
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.post.PostComponent
import com.ixsanex.modern.features.post.networking.model.PostDetailsModel
import com.ixsanex.modern.features.post.tabs.details.ui.DetailsScreen
import com.ixsanex.modern.features.product.tabs.comments.ui.CommentScreen
import com.ixsanex.modern.features.product.ui.ProductTabs
import com.ixsanex.modern.themes.AppColors
import dev.icerock.moko.resources.compose.stringResource

@Composable
fun PostTabElement(
    component: PostComponent,
    postDetailsModel: PostDetailsModel,
    selectedPostId: Int,
) {
    // Only this function holds the highlight index, not the component, and it starts at 0, so
    // Details is highlighted on first composition whatever child the tab stack holds.
    var selectedTabIndex by remember { mutableStateOf(0) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
            .background(AppColors().white)
    ) {
        // Both tabs sit in one horizontally scrolling row, with free space split evenly around
        // them.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            item {
                // The click sets the highlight first and then calls the component, so the tab
                // lights up at once while the child stack changes.
                ProductTabs(
                    title = stringResource(SharedRes.strings.details),
                    onTabClicked = {
                        selectedTabIndex = 0
                        component.openDetailsTab()
                    },
                    isSelected = selectedTabIndex == 0
                )
            }
            item {
                // The Comments tab uses index 2 rather than 1, so the assignment and the
                // isSelected check must keep the same value.
                ProductTabs(
                    title = stringResource(SharedRes.strings.comments),
                    onTabClicked = {
                        selectedTabIndex = 2
                        component.openCommentsTab()
                    },
                    isSelected = selectedTabIndex == 2
                )
            }
        }
        Column(
            modifier = Modifier.padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Children renders the active entry of component.tabs, and fade plus scale animates
            // each tab switch.
            Children(component.tabs, animation = stackAnimation(fade() + scale())) {
                // The screen is chosen by child type: Comments gets selectedPostId, and Details
                // gets postDetailsModel.
                when (val child = it.instance) {
                    is PostComponent.PostTabs.Comments -> CommentScreen(child.component,selectedPostId)
                    is PostComponent.PostTabs.Details -> DetailsScreen(child.component, postDetailsModel)
                }

            }

        }
    }


}
