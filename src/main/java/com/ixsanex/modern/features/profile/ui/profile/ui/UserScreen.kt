/*
 * Builds the top part of a profile screen with Jetpack Compose. UserScreen stacks three layers in
 * one full-width Box: the toolbar from ProfileToolbar, an optional verified tick, and a centred
 * column holding the avatar, full name and either the bio or a completion prompt.
 * profileIsNotComplete picks which of those last two is shown. The composables hold no state of
 * their own: counts, profile data and the verified flag come in as parameters, and every click is
 * passed straight back to the caller through its lambda.
 */
package com.ixsanex.modern.features.profile.ui.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

/**
 * The children of the outer Box are placed from its top-left corner, so the tick and the column
 * are moved into place with offsets rather than by their order. onEditeProfileClicked is wired to
 * both the toolbar edit button and the completion prompt.
 */
@Composable
fun UserScreen(
    shoppingCardProductCount: Long,
    profileInfo: ProfileModel.Data,
    isUserVerified: Boolean,
    onSettingClicked: () -> Unit,
    unReadNotificationCount: Int,
    onShoppingCartClicked: () -> Unit,
    onNotificationClicked: () -> Unit,
    onEditeProfileClicked: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        ProfileToolbar(
            shoppingCardProductCount = shoppingCardProductCount,
            unReadNotificationCount = unReadNotificationCount,
            onSettingClicked = onSettingClicked,
            onEditProfileClicked = onEditeProfileClicked,
            onNotificationClicked = onNotificationClicked,
            onShoppingCartClicked = onShoppingCartClicked
        )
        // The tick sits at a fixed offset from the Box's top-left corner, while the column below
        // is centred horizontally, so the two only line up for the layout widths the offset was
        // chosen for. zIndex(1f) draws the tick above the Column, which would otherwise paint over
        // it as a later sibling.
        if (isUserVerified) {
            // user is verified
            Image(
                painter = painterResource(SharedRes.images.ic_verified_tick),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .zIndex(1f)
                    .offset(x = 153.dp, y = 180.dp)
            )
        }
        // The 80 dp offset moves the column below the toolbar, whose row is 16 dp padding plus 40
        // dp icons, 56 dp high from the top.
        Column(
            modifier = Modifier.offset(y = 80.dp).align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is 135 dp inside a 140 dp circle, so it leaves a 2.5 dp ring on each side.
            // The 2 dp white border is drawn inside that ring. clip comes after border, so the
            // image is cut to the circle while the border stays visible.
            Box(
                modifier = Modifier
                    .size(140.dp)
                    .border(2.dp, AppColors().white, CircleShape)
                    .clip(CircleShape)
                    .background(color = Color.Transparent),
                contentAlignment = Alignment.Center
            ) {
                // Nothing is drawn while loading; on failure the avatar placeholder fills the
                // circle.
                KamelImage(
                    resource = asyncPainterResource(data = profileInfo.avatar),
                    contentDescription = "",
                    modifier = Modifier.size(135.dp),
                    onLoading = `ComposableSingletons$UserScreenKt`.userAvatarLoading,
                    onFailure = `ComposableSingletons$UserScreenKt`.userAvatarFailure
                )
            }
            // If both name parts are empty, this still shows a single space.
            Text(
                text = profileInfo.fname + " " + profileInfo.lname,
                color = AppColors().black201F20,
                style = AppTypography().title16
            )
            // The bio appears only when every required field is filled in. An incomplete profile
            // shows the prompt instead, even if it has a bio. A long bio is cut to two lines.
            if (profileIsNotComplete(profileInfo)) {
                PleaseCompleteYourProfileElement { onEditeProfileClicked() }
            } else {
                Text(
                    text = profileInfo.bio,
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 12.dp, top = 4.dp, end = 12.dp),
                    color = AppColors().black201F20,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = AppTypography().body14
                )
            }

        }

    }
}

/**
 * Shows a grey hint with a 97 dp accent-coloured button below it. The button's label comes from a
 * shared composable slot, and pressing the button only invokes onGoToEditProfile.
 */
@Composable
fun PleaseCompleteYourProfileElement(
    onGoToEditProfile: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(SharedRes.strings.please_complete_your_profile),
            modifier = Modifier.padding(bottom = 12.dp),
            color = AppColors().title6E6E6E,
            style = AppTypography().body12
        )
        Button(
            onClick = { onGoToEditProfile() },
            modifier = Modifier.width(97.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppInfoManager.accentColor
            ),
            contentPadding = PaddingValues(0.dp),
            content = `ComposableSingletons$UserScreenKt`.completeProfileButtonLabel
        )
    }

}

/**
 * Two inner rows hold the settings and edit buttons on the left and the notification and cart
 * buttons on the right. SpaceBetween pushes them to opposite ends inside 16 dp of padding.
 */
@Composable
fun ProfileToolbar(
    shoppingCardProductCount: Long,
    unReadNotificationCount: Int,
    onSettingClicked: () -> Unit,
    onEditProfileClicked: () -> Unit,
    onNotificationClicked: () -> Unit,
    onShoppingCartClicked: () -> Unit
) {
    val iconSize = 40.dp
    // The bell and the cart both use this one tint, so each icon follows the cart count only. A
    // count of 0 gives grey, and a count of 3 gives the accent colour, whatever the number of
    // unread notifications.
    val iconTintColor = if (shoppingCardProductCount == 0L) {
        AppColors().title6E6E6E
    } else {
        AppInfoManager.accentColor
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(
                onClick = { onSettingClicked() },
                modifier = Modifier
                    .size(iconSize)
                    .background(Color.White, shape = CircleShape)
                    .clip(shape = CircleShape),
                content = `ComposableSingletons$UserScreenKt`.toolbarSettingsIcon
            )
            // The start padding is applied inside the 40 dp size, before the background. The white
            // shape is therefore 34 by 40 dp, and a 6 dp gap separates it from the settings
            // button.
            IconButton(
                onClick = { onEditProfileClicked() },
                modifier = Modifier
                    .size(iconSize)
                    .padding(start = 6.dp)
                    .background(Color.White, shape = CircleShape)
                    .clip(shape = CircleShape),
                content = `ComposableSingletons$UserScreenKt`.toolbarEditProfileIcon
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The end padding keeps the notification group 6 dp away from the cart group. The
            // badge below is drawn in this same Box, over the bell.
            Box(
                modifier = Modifier.padding(end = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                IconButton(
                    onClick = onNotificationClicked,
                    modifier = Modifier
                        .size(iconSize)
                        .background(Color.White, shape = CircleShape)
                        .clip(shape = CircleShape)
                ) {
                    Image(
                        painter = get(SharedRes.images.ic_bell),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(iconTintColor, blendMode = BlendMode.Modulate)
                    )
                }
                // The badge is 14 dp, with 12 dp of start padding and 16 dp of bottom padding, so
                // its whole box is 26 by 30 dp. Being centred in this Box moves the circle 6 dp
                // right of and 8 dp above the bell's centre. A count of 0 or less shows no badge.
                if (unReadNotificationCount > 0) {
                    Box(
                        modifier = Modifier.padding(start = 12.dp, bottom = 16.dp)
                            .size(14.dp)
                            .clip(CircleShape)
                            .background(AppInfoManager.accentColor),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = unReadNotificationCount.toString(),
                            color = AppColors().white,
                            style = AppTypography().body12
                        )
                    }
                }
            }

            Box(contentAlignment = Alignment.Center) {
                IconButton(
                    onClick = onShoppingCartClicked,
                    modifier = Modifier
                        .size(iconSize)
                        .background(Color.White, shape = CircleShape)
                        .clip(shape = CircleShape)
                ) {
                    Image(
                        painter = get(SharedRes.images.ic_shopping_cart),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(iconTintColor, blendMode = BlendMode.Modulate)
                    )
                }
                // This is the same badge as the notification one, driven by the Long cart count. A
                // count of 0 hides it, which matches the grey tint chosen above.
                if (shoppingCardProductCount > 0) {
                    Box(
                        modifier = Modifier.padding(start = 12.dp, bottom = 16.dp)
                            .size(14.dp)
                            .clip(CircleShape)
                            .background(AppInfoManager.accentColor),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = shoppingCardProductCount.toString(),
                            color = AppColors().white,
                            style = AppTypography().body12
                        )
                    }
                }
            }
        }

    }
}

/**
 * Returns true as soon as any one of first name, login, email or mobile is an empty string; the
 * bio and last name are not checked. isEmpty counts whitespace as content, so an email of " "
 * counts as filled, while a mobile of "" makes the profile incomplete.
 */
fun profileIsNotComplete(userDataModel: ProfileModel.Data): Boolean {
    return (userDataModel.fname.isEmpty() ||
            userDataModel.login.isEmpty() ||
            userDataModel.email.isEmpty() ||
            userDataModel.mobile.isEmpty())
}
