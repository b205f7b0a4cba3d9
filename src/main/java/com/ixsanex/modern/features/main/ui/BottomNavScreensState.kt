/*
 * Holds the display state of one root bottom navigation item: its identifier, selection flag and
 * the action that opens its screen.
 */
package com.ixsanex.modern.features.main.ui

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.StringResource

/**
 * Name and icon default to null, so an item can be built with neither a label nor an image.
 */
internal data class BottomNavScreensState(
    val id: RootBottomNavId,
    val name: StringResource? = null,
    val openScreen: () -> Unit,
    val isSelected: Boolean,
    val icon: ImageResource? = null,
)
