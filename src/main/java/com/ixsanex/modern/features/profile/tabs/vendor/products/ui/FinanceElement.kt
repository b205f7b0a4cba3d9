/*
 * Draws a vendor finance block: a row with an all-products button and two icons, each opening a
 * small option popup, above a card showing the wallet holding amount and total income. Two
 * remembered flags, one per popup, decide which popup is shown. Each icon sets its own flag and
 * clears the other, so through these paths at most one popup is open at a time. Every popup choice
 * and the all-products button call the caller's callback and clear both flags, and a tap on the
 * outer box clears them too. The popups are plain siblings inside the outer box, drawn above the
 * card by zIndex rather than in a separate window.
 */
package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.resources.formatNumber
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Holds no data of its own beyond the two popup flags: the amounts are shown as passed in, and
 * every action is handed back through the callbacks.
 */
@Composable
fun FinanceElement(
    walletHoldingAmount: Int,
    totalIncome: Int,
    onShowAllProductClicked: () -> Unit,
    onShowAllDiscountClicked: () -> Unit,
    onAddNewDiscountClicked: () -> Unit,
    onAddNewFileClicked: () -> Unit,
    onAddNewProductClicked: () -> Unit,
    onAddNewCourseClicked: () -> Unit,
) {

    // Set to true only by the discount icon. remember keeps the value across recompositions but
    // not across a configuration change, so an open popup closes when the activity is recreated.
    val showOptionsForDiscount = remember { mutableStateOf(false) }

    // Set to true only by the add icon, and cleared by the same paths as the discount flag.
    val showOptionsForProducts = remember { mutableStateOf(false) }

    // With Unit as the key, the gesture coroutine starts once and is not restarted on
    // recomposition. That works here because it only writes to the two state objects, which
    // remember keeps as the same references.
    Box(
        modifier = Modifier.pointerInput(Unit) {
            // A tap anywhere closes the open option popups
            detectTapGestures(onTap = {
                showOptionsForProducts.value = false
                showOptionsForDiscount.value = false
            })
        },
        contentAlignment = Alignment.TopStart
    ) {

        // The popup is emitted before the Column, so by order alone it would be drawn under the
        // card. The zIndex set inside ProductOptionElement lifts it above.
        if (showOptionsForProducts.value) {
            // Each choice calls the caller's action first and then clears both flags, so the popup
            // disappears on the next frame after any of the three items is picked.
            ProductOptionElement(
                onAddNewFileClicked = {
                    onAddNewFileClicked()
                    showOptionsForProducts.value = false
                    showOptionsForDiscount.value = false
                },
                onAddNewCourseClicked = {
                    onAddNewCourseClicked()
                    showOptionsForProducts.value = false
                    showOptionsForDiscount.value = false
                },
                onAddNewProductClicked = {
                    onAddNewProductClicked()
                    showOptionsForProducts.value = false
                    showOptionsForDiscount.value = false
                },
            )
        }

        // Uses the same pattern as the product popup: the caller's action runs, then both flags
        // are cleared.
        if (showOptionsForDiscount.value) {
            DiscountsOptionElement(
                onShowDiscountCodeClicked = {
                onShowAllDiscountClicked()
                showOptionsForProducts.value = false
                showOptionsForDiscount.value = false
                                            },
                onAddNewDiscountCodeClicked = {
                onAddNewDiscountClicked()
                showOptionsForProducts.value = false
                showOptionsForDiscount.value = false
            })
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Clears both flags before calling onShowAllProductClicked, so no popup is left
                // open over whatever that callback shows.
                Button(
                    onClick = {
                        showOptionsForProducts.value = false
                        showOptionsForDiscount.value = false
                        onShowAllProductClicked()
                    },
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppInfoManager.accentColor
                    ),
                    contentPadding = PaddingValues(all = 0.dp),
                ) {
                    // The label is white on the accent-coloured button, and contentPadding of 0dp
                    // leaves the text with no inner spacing.
                    Text(
                        text = stringResource(SharedRes.strings.all_products),
                        color = AppColors().white,
                        style = AppTypography().body14BoldSB,
                    )
                }

                // With contentDescription set to null, accessibility services get no label for
                // this icon.
                Image(painter = painterResource(SharedRes.images.ic_button_discount),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .clickable {
                                   // Clearing the product flag here keeps the two popups from
                                   // showing together.
                                   showOptionsForDiscount.value = true
                                   showOptionsForProducts.value = false
                        })

                Image(painter = painterResource(SharedRes.images.ic_button_add),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable {
                            // This mirrors the discount icon: it opens the product popup and
                            // closes the discount one.
                            showOptionsForProducts.value = true
                            showOptionsForDiscount.value = false
                        })

            }
            
            // The order of modifiers matters here. The height is fixed before padding, so the 18dp
            // insets are taken from inside the 100dp. The shadow comes before clip, so it falls
            // outside the rounded corners, while the white background is clipped to them.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(start = 18.dp, top = 18.dp, end = 18.dp)
                    .shadow(
                        elevation = 5.dp,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors().white),
                contentAlignment = Alignment.Center
            ) {

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // This header row holds the two labels in white on the accent colour, with a
                    // divider between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(AppInfoManager.accentColor)
                            .padding(start = 16.dp, end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {

                        Text(
                            text = stringResource(SharedRes.strings.wallet_holding),
                            color = AppColors().white,
                            style = AppTypography().body14
                        )

                        // A 24dp by 1dp vertical rule separates the two labels. Its white colour
                        // shows against the accent background.
                        Divider(
                            modifier = Modifier
                                .height(24.dp)
                                .width(1.dp),
                            thickness = 1.dp,
                            color = AppColors().white,
                        )

                        Text(
                            text = stringResource(SharedRes.strings.total_income),
                            color = AppColors().white,
                            style = AppTypography().body14
                        )

                    }

                    // This value row has the same three-child SpaceEvenly layout as the header
                    // row, so each amount sits under its label.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(AppColors().white)
                            .padding(start = 16.dp, end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {

                        // The raw Int goes through formatNumber, and the resulting string then
                        // goes through convertEnglishDigitToFarsi before it is displayed.
                        Text(
                            text = formatNumber(walletHoldingAmount).convertEnglishDigitToFarsi(),
                            color = AppColors().whiteABABAB,
                            style = AppTypography().body14,
                        )

                        // Here the divider uses the accent colour instead of white, because this
                        // row's background is white and a white rule would not be seen.
                        Divider(
                            modifier = Modifier
                                .height(24.dp)
                                .width(1.dp),
                            thickness = 1.dp,
                            color = AppInfoManager.accentColor,
                        )

                        // Total income is formatted the same way as the wallet amount, so the two
                        // values read alike.
                        Text(
                            text = formatNumber(totalIncome).convertEnglishDigitToFarsi(),
                            color = AppColors().whiteABABAB,
                            style = AppTypography().body14
                        )

                    }

                }

            }

        }

    }

}

/**
 * A stateless popup with two text items. Closing it is left to the caller, which in FinanceElement
 * clears the flag inside each callback.
 */
@Composable
fun DiscountsOptionElement(
    onShowDiscountCodeClicked: () -> Unit,
    onAddNewDiscountCodeClicked: () -> Unit
) {

    // The size is fixed, and the offset is measured from the parent box's top-start. The offset
    // moves where the popup is drawn without changing its layout size, so the card below is not
    // pushed down. A zIndex of 2f draws it above siblings that keep the default of 0.
    Box(
        modifier = Modifier
            .size(width = 110.dp, height = 72.dp)
            .offset(x = 245.dp, y = 40.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors().white)
            .zIndex(2f),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Padding comes before clickable, so the 4dp ring around the text lies outside the
            // tappable area and the ripple.
            Text(
                text = stringResource(SharedRes.strings.discount_codes),
                modifier = Modifier
                    .padding(4.dp)
                    .clickable(onClick = onShowDiscountCodeClicked),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )

            // This item reuses the first item's padding, colour and style and differs only in its
            // text and callback.
            Text(
                text = stringResource(SharedRes.strings.add_discount_code),
                modifier = Modifier
                    .padding(4.dp)
                    .clickable(onClick = onAddNewDiscountCodeClicked),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )

        }

    }

}

/**
 * Works like DiscountsOptionElement but has three items, so its box is 20dp taller (92dp against
 * 72dp) and sits at a different fixed horizontal offset.
 */
@Composable
fun ProductOptionElement(
    onAddNewFileClicked: () -> Unit,
    onAddNewCourseClicked: () -> Unit,
    onAddNewProductClicked: () -> Unit,
) {

    // Shadow, clip, background and zIndex follow the same order as in the discount popup, so both
    // popups get the same rounded shadowed look and stacking.
    Box(
        modifier = Modifier
            .size(width = 110.dp, height = 92.dp)
            .offset(x = 285.dp, y = 40.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors().white)
            .zIndex(2f),
        contentAlignment = Alignment.TopStart
    ) {
        // As the first child of the box, this image is drawn under the Column of items at
        // top-start and serves as the popup's backdrop.
        Image(
            painter = painterResource(SharedRes.images.ic_option_background),
            contentDescription = null
        )

        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // As in the discount popup, the padding sits outside the clickable area. That applies
            // to each of the three items here.
            Text(
                text = stringResource(SharedRes.strings.add_new_file),
                modifier = Modifier
                    .padding(4.dp)
                    .clickable(onClick = onAddNewFileClicked),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )

            Text(
                text = stringResource(SharedRes.strings.add_new_course),
                modifier = Modifier
                    .padding(4.dp)
                    .clickable(onClick = onAddNewCourseClicked),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )

            // This is the last item, and its click goes to onAddNewProductClicked, which
            // FinanceElement wraps so that both flags are cleared.
            Text(
                text = stringResource(SharedRes.strings.add_new_product),
                modifier = Modifier
                    .padding(4.dp)
                    .clickable(onClick = onAddNewProductClicked),
                color = AppColors().title6E6E6E,
                style = AppTypography().body12
            )

        }

    }

}
