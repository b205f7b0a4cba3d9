/*
 * End-to-end tests that start MainActivity through AppRobot. One checks the first screen: the app
 * info loaded from StubBackend at launch and the home content. The other checks that each bottom
 * tab opens its own screen.
 */
package com.ixsanex.modern

import androidx.compose.ui.graphics.Color
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.common.AppInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The app as a person starts it: MainActivity against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule
    val app = AppRobot()

    @Test
    fun startsAndReachesTheTabsWithTheSiteAppInfo() {
        app.waitForTabs()
        assertEquals(Color(0xFF1565C0), AppInfoManager.accentColor)
        // the home banners are the app info's slides, images on the site
        val slides = AppInfoManager.appInfo.data.slides.map { it.img }
        // The expected image URLs are built on StubBackend's base URL, so the check holds whatever
        // base URL the server has.
        assertEquals(listOf("slide-compose-course", "slide-plans").map { "${StubBackend.server.baseUrl}images/$it.png" }, slides)
        app.waitForText("Amazing offers")
        // Wrapped in eventually because that part of the home screen can load after the tabs
        // appear.
        app.eventually { assertTrue("Search" in app.texts()) }
    }

    @Test
    fun eachTabOpensItsScreen() {
        app.waitForTabs()
        app.openTab(0)
        app.waitForText("Premium plans")
        app.openTab(1)
        app.waitForText("Weblog")
        app.openTab(3)
        app.waitForText("Guest user")
        app.openTab(2)
        app.waitForText("Amazing offers")
    }
}
