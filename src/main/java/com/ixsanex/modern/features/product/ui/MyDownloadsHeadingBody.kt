/*
 * Supplies the heading item of the downloads list as a lambda with a LazyItemScope receiver, so it
 * can be passed directly as a lazy list item's content.
 */
package com.ixsanex.modern.features.product.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.themes.AppColors
import com.ixsanex.modern.themes.AppTypography

import dev.icerock.moko.resources.compose.stringResource

/**
 * The lambda is created once when the file's class loads and is shared by every list that uses it.
 * copy keeps the rest of title18, such as size and family, and changes only the weight.
 */
internal val myDownloadsHeadingBody: @Composable LazyItemScope.() -> Unit = {
    // The heading is full width and centred, with 18 dp of padding below it. Its style is
    // title18 forced to bold, and its text is the shared my_downloads string.
    Text(
        text = stringResource(SharedRes.strings.my_downloads),
        modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp),
        textAlign = TextAlign.Center,
        color = AppColors().black201F20,
        style =
            AppTypography().title18.copy(fontWeight = FontWeight.Bold),
      )
}
