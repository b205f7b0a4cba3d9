/*
 * Shows a modal bottom sheet with the user's avatar, full name, an optional verified line and one
 * card for each medal whose title is not empty. The caller supplies every value, so the sheet
 * keeps no state of its own beyond the sheet and scroll state. Closing the sheet only calls
 * onDialogDismiss, so the caller must stop composing it to hide it. The top-level lambdas for the
 * drag handle and the image states are single shared instances that are reused on every
 * recomposition.
 */
package com.ixsanex.modern.features.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager

import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import com.ixsanex.modern.extentions.removeHtmlSpace
import com.ixsanex.modern.features.profile.networking.model.StatsModel
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

/**
 * Drag handle for the sheet, 82 dp wide and 9 dp tall, drawn in the app's accent colour from
 * AppInfoManager so it follows the current accent.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val medalsDragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(width = 82.dp, height = 9.dp, color = AppInfoManager.accentColor)
    }

// Progress shown by KamelImage while the image is loading
internal val medalsImageLoading: @Composable BoxScope.(Float) -> Unit = { progress ->
        CircularProgressIndicator(progress)
    }

// Placeholder avatar shown by KamelImage when loading fails
internal val medalsImageFailure: @Composable BoxScope.(Throwable) -> Unit = {
        Image(painter = painterResource(SharedRes.images.ic_avatar_place_holder), contentDescription = "")
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MedalsAndTicksBottomSheet(
    avatar: String,
    lName: String,
    fName: String,
    verifyStatus: Boolean,
    medals: StatsModel.Medals,
    onDialogDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set to false, the sheet can also rest half-open between hidden
    // and fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
    )
    // Dismissing by swipe or outside tap only forwards to onDialogDismiss. The sheet stays on
    // screen until the caller's flag removes it from composition. fillMaxHeight lets the sheet
    // take up to the full height the container allows.
    ModalBottomSheet(
        onDismissRequest = {
            onDialogDismiss()
        },
        modifier = Modifier.fillMaxHeight(),
        sheetState = bottomSheetState,
        containerColor = AppColors().white,
        dragHandle = medalsDragHandle,
    ) {
        // The column fills the sheet and scrolls vertically, so a long list of medal cards scrolls
        // inside the sheet instead of being cut off.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Avatar frame: a 140 dp circle with a 2 dp white border, clipped to a circle. The 135
            // dp image inside leaves 2.5 dp on each side, so the border shows as a thin ring
            // around the picture.
            Box(
                modifier = Modifier
                    .size(140.dp)
                    .border(
                        width = (2).dp,
                        color = AppColors().white,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .background(Color.Transparent),
                contentAlignment = Alignment.Center,
            ) {
                // A progress ring shows while loading and the placeholder avatar after a failure.
                KamelImage(
                    resource = asyncPainterResource(data = avatar),
                    contentDescription = "",
                    modifier = Modifier.size(135.dp),
                    onLoading = medalsImageLoading,
                    onFailure = medalsImageFailure
                )
            }
            // Joins first and last name with one space. For example, "A" and "B" become "A B".
            // With both names empty, the text is a single space.
            Text(
                text = fName + " " + lName,
                color = AppColors().black201F20,
                style = AppTypography().title16
            )
            // The verified line appears only when verifyStatus is true and sits 16 dp below the
            // name.
            if(verifyStatus) {
                Text(
                    text = stringResource(SharedRes.strings.user_has_been_verified),
                    modifier = Modifier.padding(
                        start = (0).dp,
                        top = (16).dp,
                        end = (0).dp,
                        bottom = (0).dp
                    ),
                    color = AppColors().green1C9445,
                    style = AppTypography().title16
                )
            }

            // Each medal has the same card. Its outer padding sets the side margins and the gap
            // above, the 4 dp shadow is drawn around the padded area, and the card is clipped to 6
            // dp corners with a white fill and 12 dp of inner space around the text. Only this
            // first card uses a 24 dp top gap, which separates the medals from the header. A card
            // is skipped when its title is empty.
            if(medals.vendor.title.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = (18).dp,
                            top = (24).dp,
                            end = (18).dp,
                            bottom = (0).dp
                        )
                        .shadow(elevation = 4.dp,)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors().white)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The title goes through removeHtmlSpace before display, and the same call is
                    // used on every card below.
                    Text(
                        text = removeHtmlSpace(medals.vendor.title),
                        color = AppColors().black201F20,
                        style = AppTypography().title16
                    )
                }
            }

            // Later cards use an 8 dp top gap, so the shown cards stack close together whichever
            // ones are hidden.
            if(medals.refIncome.title.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = (18).dp,
                            top = (8).dp,
                            end = (18).dp,
                            bottom = (0).dp
                        )
                        .shadow(elevation = 4.dp,)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors().white)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = removeHtmlSpace(medals.refIncome.title),
                        color = AppColors().black201F20,
                        style = AppTypography().title16
                    )
                }
            }
            // Shown only when the valid-post medal has a non-empty title.
            if(medals.validPost.title.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = (18).dp,
                            top = (8).dp,
                            end = (18).dp,
                            bottom = (0).dp
                        )
                        .shadow(elevation = 4.dp,)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors().white)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = removeHtmlSpace(medals.validPost.title),
                        color = AppColors().black201F20,
                        style = AppTypography().title16
                    )
                }
            }
            // Shown only when the sale-income medal has a non-empty title.
            if(medals.saleIncome.title.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = (18).dp,
                            top = (8).dp,
                            end = (18).dp,
                            bottom = (0).dp
                        )
                        .shadow(elevation = 4.dp,)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors().white)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = removeHtmlSpace(medals.saleIncome.title),
                        color = AppColors().black201F20,
                        style = AppTypography().title16
                    )
                }
            }
            // Shown only when the valid-product medal has a non-empty title.
            if(medals.validProduct.title.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = (18).dp,
                            top = (8).dp,
                            end = (18).dp,
                            bottom = (0).dp
                        )
                        .shadow(elevation = 4.dp,)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors().white)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = removeHtmlSpace(medals.validProduct.title),
                        color = AppColors().black201F20,
                        style = AppTypography().title16
                    )
                }
            }
            // The last card, shown only when the valid-comment medal has a non-empty title. The
            // column ends here and has no bottom padding.
            if(medals.validComment.title.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = (18).dp,
                            top = (8).dp,
                            end = (18).dp,
                            bottom = (0).dp
                        )
                        .shadow(elevation = 4.dp,)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors().white)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = removeHtmlSpace(medals.validComment.title),
                        color = AppColors().black201F20,
                        style = AppTypography().title16
                    )
                }
            }
        }
    }
}
