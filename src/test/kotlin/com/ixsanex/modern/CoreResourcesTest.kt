/*
 * Renders SharedRes strings, an image and a font through moko and the app's helpers inside a bare
 * Compose rule, and checks that each reaches the screen or loads.
 */
package com.ixsanex.modern

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.extentions.get
import com.ixsanex.modern.resources.LocalStringProvider
import com.ixsanex.modern.resources.StringsProvider
import com.ixsanex.modern.themes.AppTypography
import dev.icerock.moko.resources.compose.stringResource
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** SharedRes strings, an image and the font reach the screen through moko and the app's own helpers. */
@RunWith(AndroidJUnit4::class)
class CoreResourcesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun sharedResourcesRenderInComposable() {
        compose.setContent {
            // Supplies a StringsProvider built from the current context to everything below that
            // reads LocalStringProvider.
            CompositionLocalProvider(LocalStringProvider provides StringsProvider(LocalContext.current)) {
                Column {
                    Text(stringResource(SharedRes.strings.login), style = AppTypography().title16)
                    // Passes an empty argument array, so the string is used without format
                    // arguments.
                    Text(SharedRes.strings.forgot_my_password.get(arrayOf()), style = AppTypography().body12)
                    // The logo is found later by this content description.
                    Image(get(SharedRes.images.logo), contentDescription = "logo")
                }
            }
        }
        compose.onNodeWithText("Login").assertIsDisplayed()
        compose.onNodeWithText("Forgot my password").assertIsDisplayed()
        compose.onNodeWithContentDescription("logo").assertIsDisplayed()
        // The font must load to a non-null Typeface from the application context.
        assertNotNull(SharedRes.fonts.YekanBakh.regular.getTypeface(ApplicationProvider.getApplicationContext()))
    }
}
