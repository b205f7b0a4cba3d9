package com.ixsanex.modern.features.profile.tabs.vendor.products.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

/**
 * Drag handle is 82 by 9 dp and tinted with AppInfoManager.accentColor. The discount-code and file
 * sheets use the same values, so change them together to keep the sheets matching.
 */
@Composable
internal fun addNewCourseBottomSheetLambda1() {
    BottomSheetDefaults.DragHandle(
        width = 82.dp,
        height = 9.dp,
        color = AppInfoManager.accentColor
    )
}

/**
 * Horizontal padding of 15 dp per side leaves 30 dp in total between the label and the button
 * edges.
 */
@Composable
internal fun RowScope.addNewCourseBottomSheetLambda10() {
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_new_article),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun BoxScope.addNewCourseBottomSheetLambda11(
    it: Float,
) {
    // The percent sign goes before the number, and a Float prints with its decimal part: 42.5f
    // shows "%42.5" and 50f shows "%50.0".
    Text(
        text = "%$it",
        style = AppTypography().body14
    )
}

/**
 * The throwable is never read, so every failure shows the same placeholder image and message.
 */
@Composable
internal fun BoxScope.addNewCourseBottomSheetLambda12(
    it: Throwable,
) {
    Image(
        modifier = Modifier
            .padding(vertical = 60.dp)
            .size(
                60.dp
            ),
        painter = painterResource(SharedRes.images.no_result_found),
        contentDescription = "No Result Found"
    )


    Text(
        text = stringResource(SharedRes.strings.no_data_available),
        style = AppTypography().title16,
        textAlign = TextAlign.Center,
        color = AppColors().fieldText
    )
}

@Composable
internal fun RowScope.addNewCourseBottomSheetLambda13() {
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_from_gallery),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun RowScope.addNewCourseBottomSheetLambda2() {
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_video),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun RowScope.addNewCourseBottomSheetLambda3() {
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_new_video),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun RowScope.addNewCourseBottomSheetLambda4() {
    Text(
        text = stringResource(SharedRes.strings.lesson_duration),
        style = AppTypography().body14
    )
}

@Composable
internal fun RowScope.addNewCourseBottomSheetLambda5() {
    Text(
        text = stringResource(SharedRes.strings.lesson_title),
        style = AppTypography().body14
    )
}

/**
 * Renders the same text as addNewCourseBottomSheetLambda11, so keep the two in step.
 */
@Composable
internal fun BoxScope.addNewCourseBottomSheetLambda6(
    it: Float,
) {
    Text(
        text = "%$it",
        style = AppTypography().body14
    )
}

/**
 * Same placeholder as addNewCourseBottomSheetLambda12, and the throwable is likewise ignored.
 */
@Composable
internal fun BoxScope.addNewCourseBottomSheetLambda7(
    it: Throwable,
) {
    Image(
        modifier = Modifier
            .padding(vertical = 60.dp)
            .size(
                60.dp
            ),
        painter = painterResource(SharedRes.images.no_result_found),
        contentDescription = "No Result Found"
    )


    Text(
        text = stringResource(SharedRes.strings.no_data_available),
        style = AppTypography().title16,
        textAlign = TextAlign.Center,
        color = AppColors().fieldText
    )
}

@Composable
internal fun RowScope.addNewCourseBottomSheetLambda8() {
    Text(
        modifier = Modifier.padding(end = 15.dp, start = 15.dp),
        text = stringResource(SharedRes.strings.upload_video_pdf),
        style = AppTypography().title16,
        color = AppColors().white
    )
}

@Composable
internal fun LazyItemScope.addNewCourseBottomSheetLambda9() {
    Text(
        text = stringResource(SharedRes.strings.video_title),
        style = AppTypography().body14
    )
}
