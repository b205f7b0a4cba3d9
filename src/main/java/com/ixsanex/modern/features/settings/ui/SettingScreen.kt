/*
 * Builds the settings screen, which has an account card for logged-in users and a list of info
 * links that open in the browser. On first composition it starts the upgrade-status and user-stats
 * requests, then reads their results from the view model's flows on each recomposition. Two
 * remembered flags decide whether the upgrade sheet or the medals sheet is composed. A third
 * remembered value picks referrer or vendor mode for the upgrade sheet. The logout row clears four
 * view models in a fixed order and then leaves the screen.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource
import com.ixsanex.modern.resources.openUrlInBrowser
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.core.base.BasicInfoReader
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.convertToText
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.features.settings.SettingsComponent
import com.ixsanex.modern.features.settings.networking.model.UpgradeStatusModel
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.runtime.collectAsState

/**
 * These top-level composable lambdas are single instances shared by every call and recomposition
 * of the screen. They are passed as button or icon content.
 */
internal val backArrowIcon: @Composable () -> Unit = {
    Image(painter = get(SharedRes.images.ic_arrow_left), contentDescription = "")
}

/**
 * Button labels use white text with 15 dp of side padding, because the buttons themselves set
 * contentPadding to zero.
 */
internal val changeButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.change), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body12)
    }

internal val showButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.show), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body12)
    }

internal val upgradeToVendorButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.upgrade_to_vendor), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body14)
    }

internal val upgradeToReferrerButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(SharedRes.strings.upgrade_to_referrer), modifier = Modifier.padding(start = 15.dp, end = 15.dp), color = AppColors().white, style = AppTypography().body14)
    }

/**
 * The partnership page has a fixed address. The four addresses below are built from the configured
 * base URL instead.
 */
internal val PARTNERSHIP_INFO_URL = "https://landing.example/partnership-info/"
/**
 * Modes for the upgrade sheet. The sheet receives only the boolean typeOfUpgradeSelected ==
 * REFERRER_TYPE, so any value other than 1 opens it in vendor mode.
 */
const val REFERRER_TYPE = 1
const val VENDOR_TYPE = 2
/**
 * Each of these URLs reads the config file and appends a fixed path. They are computed once, when
 * this file's top-level values are initialized, so a later change to baseUrl is not seen by these
 * values.
 */
internal val ABOUT_US_URL = "${BasicInfoReader.readConfigFile().baseUrl}%d8%af%d8%b1%d8%a8%d8%a7%d8%b1%d9%87-%d9%85%d8%a7/"
internal val ADS_URL = "${BasicInfoReader.readConfigFile().baseUrl}%d8%aa%d8%a8%d9%84%db%8c%d8%ba%d8%a7%d8%aa/"
internal val PRIVACY_POLICY_URL = "${BasicInfoReader.readConfigFile().baseUrl}terms-and-conditions/"
internal val CONTACT_US_URL = "${BasicInfoReader.readConfigFile().baseUrl}contact/"

@Composable
fun SettingScreen(component: SettingsComponent) {

    // Each flag is true while its sheet is composed. A button sets the flag to true, and the
    // sheet's dismiss callback sets it back to false.
    var showBottomSheetUpgrade by remember { mutableStateOf(false) }
    var showBottomSheetMedalsAndTicks by remember { mutableStateOf(false) }
    // Starts as REFERRER_TYPE, but each upgrade button sets it before raising
    // showBottomSheetUpgrade, so the sheet always opens in the mode of the button that was tapped.
    var typeOfUpgradeSelected by remember { mutableStateOf(REFERRER_TYPE) }
    // These are plain locals, not remembered. Each recomposition starts from a fresh default
    // model, and the blocks below replace it only when the matching flow holds a Success. Until
    // then, both sheets receive default models.
    var upgradeStatusModel: UpgradeStatusModel = UpgradeStatusModel()
    var userStatsModel: StatsModel = StatsModel()

    // The constant key makes the effect run once while the screen stays in composition. Both
    // requests start from the same coroutine, in this order, and run again only if the screen
    // leaves composition and comes back.
    LaunchedEffect(true) {
        component.settingRemoteViewModel.upgradeData()
        component.settingRemoteViewModel.userStats()
    }
    // collectAsState subscribes to the flow, so each new value recomposes the screen. Loading or
    // any other non-Success value leaves the default model in place.
    component.settingRemoteViewModel.upgradeData.collectAsState().value.let {
        if (it is Loadable.Success) {
            upgradeStatusModel = it.data
        }
    }

    // Same rule as above written as a when: any value that is not Success keeps the default
    // StatsModel.
    component.settingRemoteViewModel.userStats.collectAsState().value.let {
        userStatsModel = when (it) {
            is Loadable.Success -> it.data
            else -> userStatsModel
        }
    }

    // Composes the upgrade sheet only while the flag is set. The sheet's dismiss callback clears
    // the flag, which removes the sheet from composition.
    if (showBottomSheetUpgrade) {
        UpgradeToVendorOrReferrerBottomSheet(component.settingRemoteViewModel,upgradeStatusModel, typeOfUpgradeSelected == REFERRER_TYPE) {
            showBottomSheetUpgrade = false
        }
    }

    // The avatar and names come from profileViewModel. Verification and medals come from the stats
    // result, so before stats load the sheet shows the default model's values.
    if (showBottomSheetMedalsAndTicks) {
        MedalsAndTicksBottomSheet(
            component.profileViewModel.getUserData().avatar,
            component.profileViewModel.getUserData().lName,
            component.profileViewModel.getUserData().fName,
            userStatsModel.data.verifyStatus,
            userStatsModel.data.medals
        ) {
            showBottomSheetMedalsAndTicks = false
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors().whiteF6FEFF).padding(16.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The column aligns children to Start, but this back button overrides that with
        // Alignment.End. It calls onPopToBack and nothing else.
        IconButton(
            onClick = {
                component.onPopToBack()
            },
            modifier = Modifier.size(40.dp).padding(top = 18.dp, start = 6.dp)
                .align(alignment = Alignment.End),
            content = backArrowIcon
        )
        Text(
            text = stringResource(SharedRes.strings.profile_setting),
            style = AppTypography().body14,
            color = AppColors().title6E6E6E, modifier = Modifier.padding(top = 24.dp, bottom = 12.dp)
        )

        // The account card appears only for a logged-in user and has a fixed height of 290 dp. If
        // the rows inside need more room, they are not given it.
        if (component.profileViewModel.isUserLoggedIn()) {
            Box(
                modifier = Modifier.fillMaxWidth().height(290.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .shadow(4.dp, RoundedCornerShape(6.dp))
                    .background(AppColors().white)
                    .padding(
                        start = 8.dp,
                        end = 8.dp
                    )
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.padding(top = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(SharedRes.strings.active_profile),
                            style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
                            color = AppColors().black201F20
                        )
                        // The active role is read from profileSharedViewModel and turned into
                        // display text by convertToText. The upgrade buttons below check the role
                        // from profileViewModel instead.
                        Text(
                            component.profileSharedViewModel.currentProfileInfo().data.role.convertToText(),
                            style = AppTypography().body12.copy(fontWeight = FontWeight.Bold),
                            color = AppColors().title6E6E6E
                        )
                    }

                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(SharedRes.strings.change_password),
                            style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
                            color = AppColors().black201F20
                        )
                        // Opens the change-password screen through the component and changes no
                        // local state.
                        Button(
                            onClick = {
                                component.onNavigateToChangePassword()
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                            shape = RoundedCornerShape(12.dp),
                            contentPadding = PaddingValues(0.dp),
                            modifier = Modifier.padding(
                                start = 15.dp,
                                top = 4.dp,
                                end = 15.dp
                            ),
                            content = changeButtonContent
                        )
                    }
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(SharedRes.strings.medals_and_ticks),
                            style = AppTypography().title16.copy(fontWeight = FontWeight.Bold),
                            color = AppColors().black201F20
                        )
                        // Medals and ticks button
                        Button(
                            onClick = {
                                showBottomSheetMedalsAndTicks = true
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                            shape = RoundedCornerShape(12.dp),
                            contentPadding = PaddingValues(0.dp),
                            modifier = Modifier.padding(
                                start = 15.dp,
                                top = 4.dp,
                                end = 15.dp
                            ),
                            content = showButtonContent
                        )
                    }
                    // Referrer and vendor button

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Compares role strings exactly. A "VENDOR" user sees only the referrer
                        // button, a "REFERRER" user sees only the vendor button, and any other
                        // role, including an empty one, sees both buttons.
                        if (component.profileViewModel.getUserData().role != "VENDOR") {
                            Button(
                                onClick = {
                                    typeOfUpgradeSelected = VENDOR_TYPE
                                    showBottomSheetUpgrade = true
                                },
                                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                                shape = RoundedCornerShape(12.dp),
                                contentPadding = PaddingValues(0.dp),
                                modifier = Modifier.padding(
                                    start = 15.dp,
                                    top = 4.dp,
                                    end = 15.dp
                                ),
                                content = upgradeToVendorButtonContent
                            )
                        }

                        // Sets referrer mode before opening the sheet, so the sheet asks for the
                        // two file uploads.
                        if (component.profileViewModel.getUserData().role != "REFERRER") {
                            Button(
                                onClick = {
                                    typeOfUpgradeSelected = REFERRER_TYPE
                                    showBottomSheetUpgrade = true
                                },
                                colors = ButtonDefaults.buttonColors(containerColor = AppInfoManager.accentColor),
                                shape = RoundedCornerShape(12.dp),
                                contentPadding = PaddingValues(0.dp),
                                modifier = Modifier.padding(
                                    start = 15.dp,
                                    top = 4.dp,
                                    end = 15.dp
                                ),
                                content = upgradeToReferrerButtonContent
                            )
                        }
                    }

                    // The whole row is the logout target. The user data, the shared profile info,
                    // the remote profile data and the settings state are cleared in that order,
                    // and the screen is popped only after all four calls return.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 18.dp).clickable {
                                component.let {
                                    it.profileViewModel.apply {
                                        logoutUser()
                                    }
                                    it.profileSharedViewModel.apply {
                                        resetProfileInfo()
                                    }
                                    it.profileRemoteViewModel.apply {
                                        resetData()
                                    }
                                    it.settingsViewModel.apply {
                                        userHasLogOut()
                                    }
                                    // Leaves the screen last, after every view model has been
                                    // reset.
                                    it.onPopToBack()
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(painter = painterResource(SharedRes.images.ic_log_out), "")
                        Text(
                            text = stringResource(SharedRes.strings.log_out),
                            style = AppTypography().body14,
                            color = AppColors().title6E6E6E
                        )
                    }
                }
            }
        }

        // The info section is shown to every user, logged in or not.
        Text(
            text = stringResource(SharedRes.strings.info),
            style = AppTypography().body14,
            color = AppColors().title6E6E6E,
            modifier = Modifier.padding(top = 24.dp, bottom = 12.dp)
        )
        // The info card has a fixed height of 190 dp for its five link rows and four 1 dp
        // dividers.
        Box(
            modifier = Modifier.fillMaxWidth().height(190.dp)
                .clip(RoundedCornerShape(6.dp))
                .shadow(4.dp, RoundedCornerShape(6.dp))
                .background(AppColors().white)
                .padding(start = 8.dp, end = 8.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(SharedRes.strings.partnership_info),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp).clickable {
                        // Each row opens its URL outside the app through openUrlInBrowser. No in-app
                        // navigation happens here.
                        openUrlInBrowser(PARTNERSHIP_INFO_URL)
                    },
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body14.copy(fontWeight = FontWeight.Bold)
                )
                Divider(thickness = 1.dp, color = AppColors().grayF0F0F0)
                Text(
                    text = stringResource(SharedRes.strings.about_us),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp).clickable {
                        // Opens a page under the configured base URL, as do the ads, privacy and
                        // contact rows below.
                        openUrlInBrowser(ABOUT_US_URL)
                    },
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body14.copy(fontWeight = FontWeight.Bold)
                )
                Divider(thickness = 1.dp, color = AppColors().grayF0F0F0)
                Text(
                    text = stringResource(SharedRes.strings.ads),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp).clickable {
                        openUrlInBrowser(ADS_URL)
                    },
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body14.copy(fontWeight = FontWeight.Bold)
                )
                Divider(thickness = 1.dp, color = AppColors().grayF0F0F0)
                Text(
                    text = stringResource(SharedRes.strings.privacy_policy),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp).clickable {
                        openUrlInBrowser(PRIVACY_POLICY_URL)
                    },
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body14.copy(fontWeight = FontWeight.Bold)
                )
                Divider(thickness = 1.dp, color = AppColors().grayF0F0F0)
                Text(
                    text = stringResource(SharedRes.strings.contact_us),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp).clickable {
                        openUrlInBrowser(CONTACT_US_URL)
                    },
                    color = AppColors().title6E6E6E,
                    style = AppTypography().body14.copy(fontWeight = FontWeight.Bold)
                )
            }
        }

    }

}
