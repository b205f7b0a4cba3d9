/*
 * Builds the app's typography and color sets for Compose. AppTypography resolves one shared font
 * family and applies it to thirteen normal-weight text styles. AppColors chooses a palette by a
 * dark-theme flag, and both functions must run inside a composition.
 */
package com.ixsanex.modern.themes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.ixsanex.modern.SharedRes

import dev.icerock.moko.resources.compose.fontFamilyResource

/**
 * Marked composable because fontFamilyResource resolves the font within a composition, so this can
 * only be called from composable code.
 */
@Composable
fun AppTypography(): MyApplicationTypography {
    // One FontFamily value is shared by every style below, so changing the resource here changes
    // the font of all thirteen styles at once.
    val fontFamily = fontFamilyResource(SharedRes.fonts.YekanBakh.regular)
    // Sizes climb by 1 sp from textCaption at 12 sp to textBody at 23 sp, then jump to 26 sp for
    // textTitle; for example, textH1 is 22 sp, one step below textBody.
    return MyApplicationTypography(
        textCaption = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp, fontFamily = fontFamily),
        textLabel = TextStyle(fontWeight = FontWeight.Normal, fontSize = 13.sp, fontFamily = fontFamily),
        textOverline = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp, fontFamily = fontFamily),
        textSubtitle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 15.sp, fontFamily = fontFamily),
        textButton = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp, fontFamily = fontFamily),
        textH6 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 17.sp, fontFamily = fontFamily),
        textH5 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 18.sp, fontFamily = fontFamily),
        textH4 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 19.sp, fontFamily = fontFamily),
        textH3 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 20.sp, fontFamily = fontFamily),
        textH2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 21.sp, fontFamily = fontFamily),
        textH1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 22.sp, fontFamily = fontFamily),
        textBody = TextStyle(fontWeight = FontWeight.Normal, fontSize = 23.sp, fontFamily = fontFamily),
        textTitle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 26.sp, fontFamily = fontFamily)
    )
}

/**
 * darkTheme defaults to the system setting read during composition; passing true or false
 * explicitly overrides it.
 */
@Composable
fun AppColors(darkTheme: Boolean = isSystemInDarkTheme()): MyApplicationColors {

    // Both themes currently share the same palette
    return if (darkTheme) {
        // The 21 colors are passed by position, so their order must follow the MyApplicationColors
        // constructor's parameter order exactly.
        MyApplicationColors(
            Color(0xFFFFA500),
            Color(0xFF6E6E6E),
            Color(0xFFF6FEFF),
            Color(0xFF201F20),
            Color(0xFF6E6E6E),
            Color(0xFFD3D3D3),
            Color(0xFF1C9445),
            Color(0xFFFF0000),
            Color(0xFFFFFFFF),
            Color(0xFFFBFBFB),
            Color(0xFF005EEB),
            Color(0xFFF02D56),
            Color(0xFFFCBA03),
            Color(0xFFABABAB),
            Color(0xFF1C9445),
            Color(0xFFF0F0F0),
            Color(0xFFDE284E),
            Color(0xFFF6FEFF),
            Color(0xFF201F20),
            Color(0xFF000000),
            Color(0xFFFAFAFA)
        )
    } else {
        // This list is separate from the dark branch, so editing one palette leaves the other
        // unchanged.
        MyApplicationColors(
            Color(0xFFFFA500),
            Color(0xFF6E6E6E),
            Color(0xFFF6FEFF),
            Color(0xFF201F20),
            Color(0xFF6E6E6E),
            Color(0xFFD3D3D3),
            Color(0xFF1C9445),
            Color(0xFFFF0000),
            Color(0xFFFFFFFF),
            Color(0xFFFBFBFB),
            Color(0xFF005EEB),
            Color(0xFFF02D56),
            Color(0xFFFCBA03),
            Color(0xFFABABAB),
            Color(0xFF1C9445),
            Color(0xFFF0F0F0),
            Color(0xFFDE284E),
            Color(0xFFF6FEFF),
            Color(0xFF201F20),
            Color(0xFF000000),
            Color(0xFFFAFAFA)
        )
    }
}
