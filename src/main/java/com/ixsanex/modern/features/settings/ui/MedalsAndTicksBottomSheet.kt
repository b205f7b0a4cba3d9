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

/**
 * The accent colour is read each time the handle composes, not once when this value is created.
 * Its 82 by 9 dp size matches upgradeDragHandle, so change both together.
 */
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
