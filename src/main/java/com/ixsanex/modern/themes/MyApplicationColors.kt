package com.ixsanex.modern.themes

import androidx.compose.ui.graphics.Color

/**
 * The app's palette. AppColors() passes the 21 slots by position; screens read them by name (most
 * names carry their hex value). The last three have no slot there and keep their defaults.
 */
class MyApplicationColors(
    val colorPrimary: Color,
    val title6E6E6E: Color,
    val whiteF6FEFF: Color,
    val black201F20: Color,
    val fieldText: Color,
    val moreButtonsD3D3D3: Color,
    val green1C9445: Color,
    val offColor: Color,
    val white: Color,
    val grayFBFBFB: Color,
    val blue005EEB: Color,
    val redF02D56: Color,
    val yellowFCBA03: Color,
    val whiteABABAB: Color,
    val freeItem: Color,
    val grayF0F0F0: Color,
    val redDE284E: Color,
    val main: Color,
    val black: Color,
    val black000000: Color,
    val grayFAFAFA: Color,
    val textCCCCCC: Color = Color(0xFFCCCCCC),
    val grayEEEEEE: Color = Color(0xFFEEEEEE),
    val border: Color = Color(0xFFD3D3D3),
)
