/*
 * Draws the row of bottom navigation entries, with one weighted column for each entry in the
 * screens list. An entry is tinted with the accent color when its id matches the child currently
 * shown, and with a fixed grey otherwise. A tap writes the entry's id into the shared
 * selected-item state and then opens that entry's screen. The Profile entry shows the user's
 * avatar in place of an icon. The PremiumPlans entry gets an extra icon above its regular one.
 */
package com.ixsanex.modern.features.main.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.features.main.BottomNavComponent
import com.ixsanex.modern.features.profile.db.mapper.UserDataModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Keeps the composition inputs as fields, so the object can be passed anywhere a composable
 * RowScope content lambda is expected.
 */
private class RootBottomNavItems(
    private val screensState: MutableState<List<BottomNavScreensState>>,
    private val current: BottomNavComponent.BottomNavChild,
    private val selectedItem: MutableState<RootBottomNavId>,
    private val userData: UserDataModel,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Highlighting is decided from current, not from selectedItem, so the tint follows the
        // child that is actually on screen.
        screensState.value.forEach { screensBottom ->
            val iconFilter = if (screensBottom.id.compareWithBottomNavChild(bottomNavChild = current)) {
                AppInfoManager.getAccentColor()
            } else {
                AppColors().moreButtonsD3D3D3
            }

            // textFilter only reaches PremiumPlansBottomNavIcon; the label further down is colored
            // with iconFilter instead.
            val textFilter = if (screensBottom.id.compareWithBottomNavChild(bottomNavChild = current)) {
                AppInfoManager.getAccentColor()
            } else {
                AppColors().black201F20
            }

            with(scope) {
                // weight(1f) splits the row equally, so with four entries each column takes a
                // quarter of the width, at a fixed height of 80.dp.
                Column(
                    // Clickable without ripple indication
                    modifier = Modifier.weight(1f).clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) {
                        selectedItem.value = screensBottom.id
                        screensBottom.openScreen()
                    }.height(80.dp),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (screensBottom.id == RootBottomNavId.PremiumPlans) {
                        PremiumPlansBottomNavIcon(textFilter)
                    }

                    if (screensBottom.id == RootBottomNavId.Profile) {
                        ProfileBottomNavIcon(iconFilter, userData.avatar)
                    } else {
                        // Every entry other than Profile must carry a non-null icon, because the
                        // !! throws otherwise.
                        Image(
                            painter = painterResource(screensBottom.icon!!),
                            contentDescription = "",
                            modifier = Modifier,
                            colorFilter = ColorFilter.tint(iconFilter)
                        )
                    }

                    // An entry whose name is null is drawn without a label.
                    screensBottom.name?.let {
                        Text(
                            text = stringResource(it),
                            color = iconFilter,
                            style = AppTypography().body12
                        )
                    }
                }
            }
        }
    }
}
