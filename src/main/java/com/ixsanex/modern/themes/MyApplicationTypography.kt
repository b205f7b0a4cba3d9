/*
 * Holds the app's text styles and exposes them again under aliases, several of which share one
 * style. The bold variants copy a style with a heavier weight and leave its size and other
 * attributes unchanged.
 */
package com.ixsanex.modern.themes

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The app's text styles. AppTypography() fills the thirteen slots by size (textCaption 12 sp up to
 * textTitle 26 sp); screens read them under the names below, whose suffix is the size in sp.
 */
class MyApplicationTypography(
    val textCaption: TextStyle,
    val textLabel: TextStyle,
    val textOverline: TextStyle,
    val textSubtitle: TextStyle,
    val textButton: TextStyle,
    val textH6: TextStyle,
    val textH5: TextStyle,
    val textH4: TextStyle,
    val textH3: TextStyle,
    val textH2: TextStyle,
    val textH1: TextStyle,
    val textBody: TextStyle,
    val textTitle: TextStyle,
) {
    /**
     * The aliases are getters, so each returns whatever the slot holds: body12, title12 and
     * tagline12 are the same TextStyle object, while the copy-based variants build a new style on
     * every read.
     */
    val body12 get() = textCaption
    val title12 get() = textCaption
    val tagline12 get() = textCaption
    val body13 get() = textLabel
    val body14 get() = textOverline
    val title14 get() = textOverline
    val desc14 get() = textOverline
    val body14BoldSB get() = textOverline.copy(fontWeight = FontWeight.SemiBold)
    val title15 get() = textSubtitle
    val title16 get() = textButton
    val titleRegular get() = textButton
    val titleBold get() = textButton.copy(fontWeight = FontWeight.Bold)
    val title18 get() = textH5
    val subTitle18 get() = textH5
    val h4 get() = textH4
    val headline20 get() = textH3
    val headline26 get() = textTitle
}
