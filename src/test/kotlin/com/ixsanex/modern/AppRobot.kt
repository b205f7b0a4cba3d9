package com.ixsanex.modern

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.ixsanex.modern.features.auth.di.DiAuth
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.db.mapper.UserDataModel
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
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

    /** Every non-empty text on the screen, popups (sheets, dialogs) included, in tree order. */
    fun texts(): List<String> = compose.onAllNodes(isRoot(), true).fetchSemanticsNodes().indices.flatMap { i ->
        val tree = runCatching { compose.onAllNodes(isRoot(), true)[i].printToString(Int.MAX_VALUE) }.getOrDefault("") // a popup may just have closed
        Regex("Text = '\\[(.*?)]'").findAll(tree).map { it.groupValues[1] }.filter { it.isNotEmpty() }.toList()
    }

    /** Waits for [text]; a part of a node's text matches (MlmSnackbar puts a code and a space before its text). */
    fun see(text: String) = try {
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        println("Waiting for '$text' on: ${texts()}; site log ends ${StubBackend.server.log.takeLast(8)}"); throw e
    }

    /** The phone's back. */
    fun back() = compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }.also { compose.waitForIdle() }

    /** Logs in the way AuthViewModel does: the site's login (AuthRepo), then the user stored in ProfileRealm. */
    fun logIn(user: String, pass: String) = runBlocking {
        val data = DiAuth.authRepo().login(user, pass).getOrThrow().body()!!.data
        ProfileRealm.updateUserInfo(UserDataModel(accessToken = data.accessToken, refreshToken = data.refreshToken,
            expiresIn = data.expiresIn, userId = data.userId, isLoggedIn = true))
    }

    /** Runs [block] with the stand-in stopped (no network), then starts it again on its port. */
    fun withSiteDown(block: () -> Unit) {
        val site = StubBackend.server
        val port = site.port
        site.stop()
        try { block() } finally { site.start(port) }
    }

    /** A call to the stand-in as the site's own pages would make it (mlm API with the user's token, or the WC API). */
    fun ask(path: String, body: String = "{}"): String {
        val wc = path.startsWith("wc/")
        val c = URL(StubBackend.server.baseUrl + "wp-json/" +
            if (wc) "$path?consumer_key=ck_local_stand_in&consumer_secret=cs_local_stand_in" else "mlm-api/v1/$path")
            .openConnection() as HttpURLConnection
        if (!wc) {
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.setRequestProperty("Authorization", "Bearer " + ProfileRealm.userInfo().accessToken)
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.use { String(it.readBytes()) }
    }
}
