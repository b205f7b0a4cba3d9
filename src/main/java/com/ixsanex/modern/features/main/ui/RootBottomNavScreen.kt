/*
 * Draws the app's root screen: a bottom bar with four tabs over an animated body that shows
 * whichever child is active in the component's page stack. The stack is the single source of
 * truth. Tapping a tab calls a component method that changes the stack. The stack change then
 * recomposes the screen, moving the highlight and swapping the body. The profile tab shows the
 * user's avatar, loaded asynchronously, and the premium tab shows a tinted diamond badge.
 */
package com.ixsanex.modern.features.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import com.arkivanov.decompose.ExperimentalDecomposeApi
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.scale
import com.arkivanov.decompose.extensions.compose.stack.animation.plus
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.main.BottomNavComponent
import com.ixsanex.modern.features.main.BottomNavComponent.BottomNavChild
import com.ixsanex.modern.themes.AppColors
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

@OptIn(ExperimentalDecomposeApi::class)
@Composable
fun RootBottomNavScreen(component: BottomNavComponent, modifier: Modifier = Modifier) {
    val profileViewModel = component.profileViewModel
    // The user may be null, in which case the profile tab receives an empty avatar string.
    val userData = profileViewModel.userData

    var selectedItem by remember { mutableStateOf(RootBottomNavId.Home) }

    // subscribeAsState turns the Decompose stack value into Compose state, so every navigation
    // change recomposes this function.
    val screenStack by component.pages.subscribeAsState()

    // Only the active child decides which tab is highlighted, so a stack change made from anywhere
    // updates the bar.
    val topChild = screenStack.active.instance

    // The list is built once and kept across recompositions, and its order is the left-to-right
    // order of the bar. Entries without a name get no label. The profile entry also has no icon
    // because a custom composable draws it.
    val screens by remember {
        mutableStateOf(
            listOf(
                BottomNavScreensState(
                    id = RootBottomNavId.PremiumPlans,
                    openScreen = component::openPremiumPlans,
                    isSelected = false,
                    icon = SharedRes.images.ic_premium_plans
                ),
                BottomNavScreensState(
                    id = RootBottomNavId.Categorize,
                    name = SharedRes.strings.categorize,
                    openScreen = component::openCategorize,
                    isSelected = false,
                    icon = SharedRes.images.ic_categorize
                ),
                BottomNavScreensState(
                    id = RootBottomNavId.Home,
                    name = SharedRes.strings.home_screen,
                    openScreen = component::openHome,
                    isSelected = false,
                    icon = SharedRes.images.ic_home
                ),
                BottomNavScreensState(
                    id = RootBottomNavId.Profile,
                    openScreen = component::openProfile,
                    isSelected = false
                )
            )
        )
    }

    Scaffold(
        bottomBar = {
            BottomAppBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .shadow(
                        elevation = 8.dp,
                        ambientColor = Color(0x1a000000),
                        spotColor = Color(0x1a000000)
                    ),
                containerColor = AppColors().white
            ) {
                screens.forEach { screen ->
                    val isSelected = screen.id.compareWithBottomNavChild(topChild)
                    // The tint is passed into every icon variant, so the custom premium and
                    // profile icons follow the same selected/unselected colours as the plain ones.
                    val tintColor = if (isSelected) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    }
                    NavigationBarItem(
                        selected = isSelected,
                        onClick = {
                            selectedItem = screen.id
                            screen.openScreen()
                        },
                        icon = {
                            when (screen.id) {
                                RootBottomNavId.PremiumPlans -> PremiumPlansBottomNavIcon(tintColor)
                                // A null user or a null avatar both become an empty string here.
                                RootBottomNavId.Profile -> ProfileBottomNavIcon(tintColor, userData?.avatar.orEmpty())
                                else -> screen.icon?.let {
                                    // Categorize and Home draw their image resource. An entry
                                    // whose icon is null would draw nothing in this branch.
                                    Icon(painter = painterResource(it), contentDescription = "", tint = tintColor)
                                }
                            }
                        },
                        label = {
                            screen.name?.let { Text(stringResource(it)) }
                        }
                    )
                }
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(paddingValues = innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Transitions between children combine fade and scale. The caller's modifier is
            // applied here to the body rather than to the whole scaffold.
            Children(
                stack = component.pages,
                modifier = modifier,
                animation = stackAnimation(animator = fade() + scale()),
            ) {
                // Each child renders its tab's screen; navigation goes through the whole component.
                RootBottomNavChildContent(component = component, it = it)
            }

        }
    }
}

/**
 * Pairs each tab id with its matching sealed child type. It returns true only for the four
 * matching pairs, so a mismatch such as Categorize against BottomNavChild.Home gives false.
 */
internal fun RootBottomNavId.compareWithBottomNavChild(bottomNavChild: BottomNavChild): Boolean {
    return when {
        this == RootBottomNavId.Home && bottomNavChild is BottomNavChild.Home -> true
        this == RootBottomNavId.Categorize && bottomNavChild is BottomNavChild.Categorize -> true
        this == RootBottomNavId.PremiumPlans && bottomNavChild is BottomNavChild.PremiumPlans -> true
        this == RootBottomNavId.Profile && bottomNavChild is BottomNavChild.Profile -> true
        else -> false
    }
}

/**
 * Stacks two centred images. The circular background takes the selection tint, while the diamond
 * on top is drawn in its own colours, so only the ring changes when the tab is selected.
 */
@Composable
internal fun PremiumPlansBottomNavIcon(tintColor:Color){
    Box(
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(SharedRes.images.ic_circle_diamond_background),
            contentDescription = "",
            colorFilter = ColorFilter.tint(color = tintColor)
        )
        Image(
            painter = painterResource(SharedRes.images.ic_diamond),
            contentDescription = "",
            alignment = Alignment.Center
        )
    }

}

/**
 * Draws a 52dp circle with a 2dp border in the tint colour. It then pads 1dp and clips the content
 * to a circle, so the avatar and its fallbacks never show square corners.
 */
@Composable
internal fun ProfileBottomNavIcon( tintColor: Color,  avatar:String){
    Box(
        modifier = Modifier
            .size(52.dp)
            .border(
                width = 2.dp,
                color = tintColor,
                shape = CircleShape
            )
            .padding(1.dp)
            .clip(CircleShape)
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        // The avatar is 47dp, centred in 52dp, so (52 − 47) / 2 = 2.5dp separates it from the
        // outer edge, just inside the 2dp border. A spinner shows while the image loads, and a
        // person icon replaces it if loading fails.
        KamelImage(
            resource = asyncPainterResource(data = avatar),
            contentDescription = "",
            modifier = Modifier.size(47.dp),
            onLoading = { CircularProgressIndicator() },
            onFailure = { Icon(imageVector = Icons.Default.Person, contentDescription = "") }
        )
    }

}
