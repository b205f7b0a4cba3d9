package com.ixsanex.modern

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith

/** The app as a person starts it: MainActivity against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class AppTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule { base, _ -> StubBackend.server; base }.around(compose)

    @Test
    fun startsAndReachesTheTabs() {
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Home screen").fetchSemanticsNodes().isNotEmpty() }
        println(compose.onRoot(useUnmergedTree = true).printToString())
    }
}
