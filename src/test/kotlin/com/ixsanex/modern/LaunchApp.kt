/*
 * Launches MainActivity under Robolectric with native graphics at a fixed small phone size. Once
 * the home screen shows, it saves a PNG of the window and prints the unmerged semantics tree. The
 * init block runs before the rule property is initialised, so the config.json left in
 * target/test-classes is deleted before the activity starts.
 */
package com.ixsanex.modern

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app for a person, without a device: MainActivity under Robolectric against the backend stand-in
 * that config.json names (start it first, see README), then prints the screen's UI tree and writes a
 * screenshot. Not one of the tests (Surefire runs *Test classes); run it with `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    init {
        // a config.json left by the tests would point at their own, stopped stand-in
        File(System.getProperty("user.dir"), "target/test-classes/config.json").delete()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        // Polls for up to 20 s until some node carries the text "Home screen". On timeout
        // waitUntil throws and nothing is written.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Home screen").fetchSemanticsNodes().isNotEmpty() }
        // The app.png system property overrides the default output path.
        val out = File(System.getProperty("app.png", "target/screenshots/app.png")).absoluteFile
        val view = rule.activity.window.decorView
        // runOnIdle draws the decor view on the UI thread only after Compose is idle, so the
        // bitmap shows the settled screen.
        val bitmap = rule.runOnIdle {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        }
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(rule.onRoot(useUnmergedTree = true).printToString())
        println("MainActivity is running; screenshot: $out")
    }
}
