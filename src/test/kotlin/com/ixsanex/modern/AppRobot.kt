package com.ixsanex.modern

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import org.junit.rules.RuleChain
import org.junit.rules.TestRule

/**
 * Drives the whole app for the job tests: MainActivity against the backend stand-in, started with no stored
 * user and an empty cart. Use as `@get:Rule val app = AppRobot()` and `app.compose` for the Compose test API.
 */
class AppRobot : TestRule {
    val compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    private val chain = RuleChain.outerRule { base, _ ->
        StubBackend.fresh()
        ProfileRealm.logOutUser()
        ProfileRealm.clearShoppingCard()
        base
    }.around(compose)

    override fun apply(base: org.junit.runners.model.Statement, description: org.junit.runner.Description) =
        chain.apply(base, description)

    /** Waits (up to [timeoutMs] of app time) until a node with exactly [text] exists. */
    fun waitForText(text: String, timeoutMs: Long = 15_000) =
        compose.waitUntil(timeoutMs) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Splash done: the bottom navigation is showing. */
    fun waitForTabs() = waitForText("Home screen")

    /** The bottom-navigation items in their order: 0 premium plans, 1 categorize, 2 home, 3 profile. */
    fun openTab(index: Int) {
        val tab = { compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[index] }
        for (attempt in 1..3) { // a click that comes while the tabs are still moving in is lost: clicked again
            tab().performClick()
            compose.waitForIdle()
            if (runCatching { compose.waitUntil(3_000) { tab().fetchSemanticsNode().config.getOrNull(SemanticsProperties.Selected) == true } }.isSuccess) return
        }
    }

    /** Runs [check] until it passes (the screen's parts load on their own) or [timeoutMs] ends, then once more to report. */
    fun eventually(timeoutMs: Long = 15_000, check: () -> Unit) {
        runCatching { compose.waitUntil(timeoutMs) { runCatching(check).isSuccess } }
        check()
    }

    /** The node [n] itself, found again by its id (an index into a list of nodes goes stale when the screen changes). */
    fun node(n: SemanticsNode) = compose.onNode(SemanticsMatcher("node ${n.id}") { it.id == n.id })

    /** Every non-empty text on the screen, in tree order (handy in assertions and when a test fails). */
    fun texts(): List<String> =
        Regex("Text = '\\[(.*?)]'").findAll(compose.onRoot(useUnmergedTree = true).printToString())
            .map { it.groupValues[1] }.filter { it.isNotEmpty() }.toList()
}
