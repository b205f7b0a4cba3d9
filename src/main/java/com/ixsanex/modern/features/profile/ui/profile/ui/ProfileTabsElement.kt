/*
 * Draws a horizontal row of profile tabs and decides which one is highlighted. The selection lives
 * in local Compose state, seeded from the shared view model's last-selected index. Each tap does
 * three things in order: it updates that state, records the index back in the view model, and asks
 * the component to navigate. Each item is highlighted by comparing its constant to the current
 * selection. The row shows three extra tabs only for the REFERRER and VENDOR roles.
 */
package com.ixsanex.modern.features.profile.ui.profile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.ui.profile.ProfileComponent

import dev.icerock.moko.resources.compose.stringResource

/**
 * These indices are stored in the shared view model and compared against for highlighting, so each
 * must stay distinct; if two tabs shared a value, both would appear selected. Their numeric order
 * is not the on-screen order: for example, MARKETING_TAB (9) is drawn right after Profile for most
 * roles.
 */
internal const val PROFILE_TAB: Int = 0
internal const val ORDERS_TAB: Int = 1
internal const val PLANS_TAB: Int = 2
internal const val TICKETS_TAB: Int = 3
internal const val FINANCE_TAB: Int = 4
internal const val COURSES_TAB: Int = 5
internal const val PRODUCTS_TAB: Int = 6
internal const val ARTICLES_TAB: Int = 7
internal const val FEEDBACKS_TAB: Int = 8
internal const val MARKETING_TAB: Int = 9

/**
 * userRole only decides whether the products, articles and feedbacks tabs appear. profileAvatar is
 * passed to the Profile tab alone.
 */
@Composable
fun ProfileTabsElement(
    component: ProfileComponent,
    userRole: ProfileModel.Role,
    profileAvatar: String
) {
    // remember has no keys, so the view model is read only on first composition. Later changes
    // there do not re-seed this state unless the composable leaves and re-enters composition. The
    // tap handlers write to both places to keep them in step.
    var selectedTabIndex by remember { mutableStateOf(component.profileSharedViewModel.currentLastSelectedProfileTabIndex()) }
    // fillMaxWidth gives the row the screen width to scroll across horizontally. The fixed 110dp
    // top padding pushes the tabs down by that amount.
    LazyRow(
        modifier = Modifier.fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(
                start = 0.dp,
                top = 110.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
        content = {
            item {
                // This is the only item given true and a non-null avatar string; every other tab
                // passes false and null.
                ProfileTabsItem(
                    stringResource(SharedRes.strings.profile),
                    SharedRes.images.ic_plus,
                    true,
                    profileAvatar,
                    {
                        // The local state is set first so the highlight moves on the next
                        // recomposition. It is then persisted, so that a fresh composition
                        // restores the same tab, and only after that does navigation run.
                        selectedTabIndex = PROFILE_TAB
                        component.profileSharedViewModel.lastSelectedProfileTab(
                            selectedTabIndex
                        )
                        component.openProfileTab()
                    },
                    selectedTabIndex == PROFILE_TAB
                )
            }
            if (userRole == ProfileModel.Role.REFERRER || userRole == ProfileModel.Role.VENDOR) {
                // For other roles these three items are never emitted, so indices 6 to 8 cannot be
                // chosen by a tap. If a restored index is one of them, no visible item matches and
                // nothing is highlighted.
                item {
                    ProfileTabsItem(
                        stringResource(SharedRes.strings.products),
                        SharedRes.images.ic_product_store,
                        false,
                        null,
                        {
                            // Uses the same set, persist, navigate order as every other tab, here
                            // with PRODUCTS_TAB.
                            selectedTabIndex = PRODUCTS_TAB
                            component.profileSharedViewModel.lastSelectedProfileTab(
                                selectedTabIndex
                            )
                            component.openProducts()
                        },
                        selectedTabIndex == PRODUCTS_TAB
                    )
                }
                item {
                    ProfileTabsItem(
                        stringResource(SharedRes.strings.writings_articles),
                        SharedRes.images.ic_writings,
                        false,
                        null,
                        {
                            // ARTICLES_TAB is 7, so this item is highlighted only when the stored
                            // or tapped index is 7.
                            selectedTabIndex = ARTICLES_TAB
                            component.profileSharedViewModel.lastSelectedProfileTab(
                                selectedTabIndex
                            )
                            component.openArticles()
                        },
                        selectedTabIndex == ARTICLES_TAB
                    )
                }
                item {
                    ProfileTabsItem(
                        stringResource(SharedRes.strings.feedbacks),
                        SharedRes.images.ic_feedbacks,
                        false,
                        null,
                        {
                            // Feedbacks is the last of the role-gated tabs; openFeedBacks is
                            // called after the index is saved.
                            selectedTabIndex = FEEDBACKS_TAB
                            component.profileSharedViewModel.lastSelectedProfileTab(
                                selectedTabIndex
                            )
                            component.openFeedBacks()
                        },
                        selectedTabIndex == FEEDBACKS_TAB
                    )
                }
            }
            item {
                // Marketing is emitted for every role. It sits right after the role-gated block,
                // or directly after Profile when that block is skipped.
                ProfileTabsItem(
                    stringResource(SharedRes.strings.marketing),
                    SharedRes.images.ic_marketing,
                    false,
                    null,
                    {
                        selectedTabIndex = MARKETING_TAB
                        component.profileSharedViewModel.lastSelectedProfileTab(
                            selectedTabIndex
                        )
                        component.openMarketing()
                    },
                    selectedTabIndex == MARKETING_TAB
                )
            }

            item {
                ProfileTabsItem(
                    stringResource(SharedRes.strings.orders),
                    SharedRes.images.ic_shopping_basket,
                    false,
                    null,
                    {
                        // Example: tapping here sets selectedTabIndex to 1. Orders then compares 1
                        // == ORDERS_TAB as true, while Profile compares 1 == 0 as false, so only
                        // this tab is highlighted.
                        selectedTabIndex = ORDERS_TAB
                        component.profileSharedViewModel.lastSelectedProfileTab(
                            selectedTabIndex
                        )
                        component.openOrdersTab()
                    },
                    selectedTabIndex == ORDERS_TAB
                )
            }
            item {
                ProfileTabsItem(
                    stringResource(SharedRes.strings.courses),
                    SharedRes.images.ic_video_fill,
                    false,
                    null,
                    {
                        // COURSES_TAB (5) is shown before PLANS_TAB (2), another case where
                        // display order ignores the constant values.
                        selectedTabIndex = COURSES_TAB
                        component.profileSharedViewModel.lastSelectedProfileTab(
                            selectedTabIndex
                        )
                        component.openCoursesTab()
                    },
                    selectedTabIndex == COURSES_TAB
                )
            }
            item {
                ProfileTabsItem(
                    stringResource(SharedRes.strings.plans),
                    SharedRes.images.ic_dimond_alt_fill,
                    false,
                    null,
                    {
                        // Plans stores index 2 before openPlansTab runs.
                        selectedTabIndex = PLANS_TAB
                        component.profileSharedViewModel.lastSelectedProfileTab(
                            selectedTabIndex
                        )
                        component.openPlansTab()
                    },
                    selectedTabIndex == PLANS_TAB
                )
            }
            item {
                ProfileTabsItem(
                    stringResource(SharedRes.strings.finance),
                    SharedRes.images.ic_credit_card,
                    false,
                    null,
                    {
                        // Finance stores index 4 before openFinanceTab runs.
                        selectedTabIndex = FINANCE_TAB
                        component.profileSharedViewModel.lastSelectedProfileTab(
                            selectedTabIndex
                        )
                        component.openFinanceTab()
                    },
                    selectedTabIndex == FINANCE_TAB
                )
            }
            item {
                ProfileTabsItem(
                    stringResource(SharedRes.strings.tickets),
                    SharedRes.images.ic_comment,
                    false,
                    null,
                    {
                        // Tickets is drawn last even though its constant is 3. Reordering items
                        // here needs no change to the constants, because only equality is ever
                        // tested.
                        selectedTabIndex = TICKETS_TAB
                        component.profileSharedViewModel.lastSelectedProfileTab(
                            selectedTabIndex
                        )
                        component.openTicketsTab()
                    },
                    selectedTabIndex == TICKETS_TAB
                )
            }
        }
    )
}
