/*
 * Drives the app's auth screens end to end under Robolectric, each test starting logged out with a
 * fresh StubBackend server through AppRobot. Steps find screens by their visible texts and field
 * labels (openLogin, type, click) and then check three things together: what the screen shows, the
 * request lines the server recorded in its log, and the user stored in ProfileRealm. mlm builds
 * those log lines, so one assertion covers both the endpoint and its HTTP status. Codes for
 * temporary login and password reset are read back from the server with lastOtp rather than
 * guessed.
 */
package com.ixsanex.modern

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.features.auth.di.DiAuth
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.db.mapper.UserDataModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The auth jobs, from the Profile tab's guest screen: log in with a password or a temporary code, sign up,
 * recover the password, and the settings' change-password entry.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h740dp") // the auth forms do not scroll and reach below Robolectric's default 470 px
class AuthJobsTest {
    /**
     * Before each test AppRobot resets the server, logs the stored user out and empties the cart,
     * so every test here begins on the guest screen.
     */
    @get:Rule
    val app = AppRobot()

    /**
     * This is a getter, so each use reads StubBackend.server again instead of keeping the first
     * server object.
     */
    private val site get() = StubBackend.server

    /** Scrolls to [node] where the screen scrolls (the auth screens do not). */
    private fun shown(node: SemanticsNodeInteraction) = node.also { runCatching { it.performScrollTo() } }

    /**
     * hasText matches the whole label, and onNode needs exactly one such editable node or it
     * fails. performTextInput appends to whatever the field already holds.
     */
    private fun type(label: String, value: String) =
        shown(app.compose.onNode(hasSetTextAction() and hasText(label))).performTextInput(value)

    /**
     * onNodeWithText matches the whole text, so click("Login") hits the button and not "Login to
     * your account" or "Login with temp code".
     */
    private fun click(text: String) = shown(app.compose.onNodeWithText(text)).performClick()

    /**
     * Fails with a timeout after 15 s if any node still carries exactly this text.
     */
    private fun waitForGone(text: String) =
        app.compose.waitUntil(15_000) { app.compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /**
     * Polls for an exact log line, for example "POST /wp-json/mlm-api/v1/user/otp/verify -> 401".
     */
    private fun waitForLog(line: String) = app.compose.waitUntil(15_000) { line in site.log }

    /**
     * mlm("user/login", 200) gives "POST /wp-json/mlm-api/v1/user/login -> 200", the form in which
     * the server logs each request.
     */
    private fun mlm(path: String, code: Int) = "POST /wp-json/mlm-api/v1/$path -> $code"

    /** Profile tab → guest screen → Login screen. */
    private fun openLogin() {
        // The tabs only appear after the splash, so openTab would find nothing before this wait.
        app.waitForTabs()
        app.openTab(3)
        // Confirms the logged-out profile screen before moving on to its Login entry.
        app.see("Guest user")
        click("Login")
        app.see("Login to your account")
    }

    private fun logIn(user: String, pass: String) {
        type("Username email phone number", user)
        type("Password", pass)
        click("Login")
    }

    /** A fresh site account, made through the app's own sign-up call (so seeded users keep their passwords). */
    private fun newAccount(name: String, mobile: String, pass: String) = runBlocking {
        // Calls the suspend sign-up directly, so runBlocking is needed; getOrThrow rethrows a
        // failed call, and the assertion also rejects a non-2xx reply.
        assertTrue(DiAuth.authRepo().singUp(name, mobile, pass).getOrThrow().isSuccessful)
    }

    @Test
    fun logsInWithUsernameAndPasswordAndSeesTheProfile() {
        openLogin()
        logIn("sara", "sara1234")
        app.see("Sara Ahmadi")
        // The guest text can stay in the tree briefly while the screens change, so this is retried
        // until it is gone.
        app.eventually { assertFalse("Guest user" in app.texts()) }
        assertTrue(ProfileRealm.userInfo().isLoggedIn)
        // The seeded account logs in with user id 3; the id comes from the server's login reply.
        assertEquals(3, ProfileRealm.userInfo().userId)
        assertTrue(mlm("user/login", 200) in site.log)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysLoggedOut() {
        openLogin()
        logIn("sara", "wrong-pass")
        app.see("User name or password is incorrect")
        assertTrue(mlm("user/login", 401) in site.log)
        assertFalse(ProfileRealm.isUserLoggedIn())
        // A refused login must leave the user on the login form, not move them on.
        app.eventually { assertTrue("Login to your account" in app.texts()) }
    }

    @Test
    fun logsInWithATemporaryCode() {
        openLogin()
        click("Login with temp code")
        app.see("Send code")
        type("Phone number", "09120000005")
        click("Send code")
        app.see("Otp code has been send")
        // The code the server issued for this phone; !! fails the test if no code was sent.
        val code = site.lastOtp("09120000005")!!
        type("Code", "wrong") // a refused code tells why
        click("Login")
        waitForLog(mlm("user/otp/verify", 401))
        app.see("User name or password is incorrect")
        // The field is found by its current content "wrong", and performTextReplacement swaps the
        // whole value for the real code.
        app.compose.onNode(hasSetTextAction() and hasText("wrong")).performTextReplacement(code)
        click("Login")
        // both the code screen and the login screen are left: back on the Profile tab with Mina's profile
        app.see("Mina Rahimi")
        app.eventually { assertFalse("Guest user" in app.texts()) }
        // The OTP login stores the id of the account that owns this phone number, here 5.
        assertEquals(5, ProfileRealm.userInfo().userId)
        assertTrue(mlm("user/otp/verify", 200) in site.log)
    }

    @Test
    fun signsUpThenLogsInWithTheNewAccount() {
        openLogin()
        click("Sign up")
        app.see("Repeated password")
        type("Username", "tara")
        type("Mobile", "09120000077")
        type("Password", "tara1234")
        type("Repeated password", "tara1235")
        // Ticks the privacy checkbox, the only node with the checkbox role.
        app.compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        // More than one node can carry "Sign up" with a click action, so the first one in tree
        // order is taken as the form's submit button.
        app.compose.onAllNodes(hasText("Sign up") and hasClickAction())[0].performClick()
        app.see("Please enter all the information") // the two passwords differ: nothing is sent
        // No register request at all may reach the server while the passwords differ.
        assertFalse(site.log.any { "user/register" in it })
        shown(app.compose.onNode(hasSetTextAction() and hasText("Repeated password"))).performTextReplacement("tara1234")
        app.compose.onAllNodes(hasText("Sign up") and hasClickAction())[0].performClick()
        // A successful sign-up returns to the login form and logs no one in, which the next
        // assertion checks.
        app.see("Login to your account")
        assertTrue(mlm("user/register", 200) in site.log)
        assertFalse(ProfileRealm.isUserLoggedIn())

        logIn("tara", "tara1234")
        // a new account has no name yet: its profile asks to be completed
        app.see("Please complete your profile")
        assertTrue(ProfileRealm.userInfo().isLoggedIn)
        assertTrue(mlm("user/login", 200) in site.log)
    }

    @Test
    fun signUpRefusesATakenUsernameAndAnUntickedPrivacyBox() {
        openLogin()
        click("Sign up")
        app.see("Repeated password")
        type("Username", "ali")
        type("Mobile", "09120000088")
        type("Password", "ali99999")
        type("Repeated password", "ali99999")
        // The interaction keeps its matcher and index, so each later performClick finds the node
        // again.
        val submit = app.compose.onAllNodes(hasText("Sign up") and hasClickAction())[0]
        // Baseline count, so the next assertion can show that the click with the unticked box sent
        // nothing.
        val registers = site.log.count { "user/register" in it }
        submit.performClick()
        app.see("Please enter all the information")
        assertEquals(registers, site.log.count { "user/register" in it })

        app.compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        submit.performClick()
        // With the box ticked the request is sent, and the server rejects the already-used
        // username with 409.
        app.see("Username or phone already exists")
        assertTrue(mlm("user/register", 409) in site.log)
    }

    @Test
    fun recoversThePasswordThenLogsInWithTheNewOne() {
        // A fresh account is used, so resetting its password leaves the seeded users' passwords as
        // they were.
        newAccount("rana", "09120000066", "rana1234")
        openLogin()
        click("Forgot my password")
        app.see("Recover my password")
        type("Phone number", "09120000066")
        click("Send code")
        app.see("New password")
        val code = site.lastOtp("09120000066")!!
        // Picks a code that cannot be the real one: if the server sent 000000 the test types
        // 000001, otherwise 000000.
        type("Code", if (code == "000000") "000001" else "000000")
        type("New password", "rana5678")
        click("Send")
        app.see("Code is wrong or outdated")
        assertTrue(mlm("user/password/reset", 401) in site.log)

        // the right code from the site's message
        app.compose.onNode(hasSetTextAction() and hasText("Code")).performTextClearance()
        // type appends, which is why the field was cleared above; without that the field would
        // hold the wrong code followed by the real one.
        type("Code", code)
        click("Send")
        app.see("Login to your account")
        // Polls for the successful reset line, up to 15 s.
        waitForLog(mlm("user/password/reset", 200))

        // Only the new password is tried, so this login succeeding shows the reset took effect on
        // the server.
        logIn("rana", "rana5678")
        app.see("Please complete your profile")
        assertTrue(ProfileRealm.userInfo().isLoggedIn)
    }

    @Test
    fun closeButtonsGoBack() {
        openLogin()
        click("Login with temp code")
        app.see("Send code")
        // The first close leaves the temporary-code screen for the login form.
        app.compose.onNodeWithContentDescription("close").performClick()
        app.see("Login to your account")
        // The second close leaves the login form for the guest screen.
        app.compose.onNodeWithContentDescription("close").performClick()
        app.see("Guest user")
        // Seeing the guest text is not enough; the login form's title must also have left the
        // tree.
        waitForGone("Login to your account")
    }

    @Test
    fun settingsChangePasswordOpensRecoverPassword() {
        // logged in the way AuthViewModel does it, then the settings from the Home toolbar
        runBlocking {
            // getOrThrow rethrows a failed call, and body()!! fails the test on an empty body.
            val data = DiAuth.authRepo().login("mina", "mina1234").getOrThrow().body()!!.data
            // Storing the tokens with isLoggedIn true is what makes the app treat the user as
            // logged in when it starts.
            ProfileRealm.updateUserInfo(UserDataModel(accessToken = data.accessToken, refreshToken = data.refreshToken,
                expiresIn = data.expiresIn, userId = data.userId, isLoggedIn = true))
        }
        app.waitForTabs()
        app.compose.onAllNodes(hasClickAction())[0].performClick() // the toolbar's settings button
        app.see("Change password")
        // The exact text "Change" together with a click action picks the button, not the "Change
        // password" label.
        app.compose.onNode(hasText("Change") and hasClickAction()).performClick()
        app.see("Recover my password")
    }
}
