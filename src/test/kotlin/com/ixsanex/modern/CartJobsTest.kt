/*
 * Drives the running app through the AppRobot rule to exercise the cart, checkout, premium-plan,
 * settings and vendor-upgrade flows end to end. Each test checks the outcome on screen and then
 * either in the server's request log or by reading back through the app's repositories and the
 * ProfileRealm store. Private helpers sit between the tests and Compose's test API: shown, click
 * and type scroll a node into view before acting on it, addFromHomeAndOpenCart fills the cart from
 * the home list, and pay and orderIdOf turn a checkout into the order id parsed from the browser
 * intent the app starts. Clicks that can be lost are retried a bounded number of times. A retry is
 * judged by a side effect, such as a stored cart row or a new log line, not by the click itself.
 */
package com.ixsanex.modern

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.features.plans.di.DiPremiumPlans
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.settings.di.DiSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * The cart, checkout, premium-plan and settings jobs. Products go into the cart with the "+" under a home
 * product card; the site's answers are read back through the app's own repositories or the stand-in's log.
 * Users: sara (has a billing address and the Bronze plan), mina (no billing address), neda (empty wallet),
 * ali (vendor with medals).
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h740dp") // the settings screen and the sheets do not scroll all the way
class CartJobsTest {
    /**
     * The rule launches the app and supplies compose, see, eventually, logIn, openTab and the
     * other helpers every test goes through.
     */
    @get:Rule
    val app = AppRobot()

    /**
     * This is a getter, not a stored value, so every use reads StubBackend.server as it is at that
     * moment.
     */
    private val site get() = StubBackend.server

    /**
     * performScrollTo throws when the node has no scrollable ancestor. runCatching swallows that,
     * so the same helper works on fixed screens, and the node is returned either way.
     */
    private fun shown(node: SemanticsNodeInteraction) = node.also { runCatching { it.performScrollTo() } }
    /**
     * onNodeWithText needs exactly one match, so the click fails if the text appears twice or not
     * at all.
     */
    private fun click(text: String) = shown(app.compose.onNodeWithText(text)).performClick()
    /**
     * Finds the one editable field whose text semantics match label. Two fields with the same
     * label would make the single-node lookup throw.
     */
    private fun type(label: String, value: String) =
        shown(app.compose.onNode(hasSetTextAction() and hasText(label))).performTextInput(value)

    /** Swipes the home list up until a node matching [m] is on the screen. */
    private fun scrollIntoView(m: SemanticsMatcher) = repeat(20) {
        // A node counts as on screen only when its bounds have positive height. Nodes clipped out
        // of the viewport can sit in the tree with zero height, so being in the tree is not
        // enough.
        if (app.compose.onAllNodes(m).fetchSemanticsNodes().any { it.boundsInRoot.height > 0 }) return
        // Swipes 150 px up on the first scrollable node, starting 10 px above its bottom. Twenty
        // rounds cap the search at about 3000 px. After that the function returns without failing,
        // and the caller's own lookup decides.
        app.compose.onAllNodes(hasScrollAction())[0].performTouchInput { swipeUp(startY = bottom - 10, endY = bottom - 160) }
        app.compose.waitForIdle()
    }

    /** Home: the "+" under the product card of each of [names], then the cart from the toolbar. */
    private fun addFromHomeAndOpenCart(vararg names: String) {
        app.waitForTabs()
        // added is the number of products already stored before this name is clicked, so success
        // means the cart size exceeds it. For example, the second name has added = 1 and waits for
        // a size of 2.
        for ((added, name) in names.withIndex()) {
            app.see(name)
            // The "+" is matched as a clickable node whose parent carries the product name.
            val plus = hasClickAction() and hasParent(hasText(name))
            for (attempt in 1..3) { // the one on screen (the first may be clipped); a click while the list still moves is lost
                // From the second attempt on, the list first jumps back to index 0, because
                // earlier swipes may have gone past the card. Any failure of that jump is ignored.
                if (attempt > 1) runCatching { app.compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(0) } // swipes went past it
                scrollIntoView(plus)
                // If no matching node has visible height after scrolling, the attempt is skipped
                // without a click.
                val shown = app.compose.onAllNodes(plus).fetchSemanticsNodes().firstOrNull { it.boundsInRoot.height > 0 } ?: continue
                app.node(shown).performClick()
                // Success is judged by ProfileRealm's cart growing within 5 s. A timeout throws
                // inside runCatching and leads to another attempt. After three failed attempts the
                // loop ends silently, and the cart-screen checks that follow fail instead.
                if (runCatching { app.compose.waitUntil(5_000) { ProfileRealm.getShoppingCard().size > added } }.isSuccess) break
            }
        }
        // Index 1 is the cart button. performScrollTo is there because the home list may have been
        // scrolled away from the toolbar.
        toolbarButton(1).performScrollTo().performClick()
        app.see("Shopping card")
    }

    /** The home toolbar's buttons: 0 settings, 1 cart. */
    private fun toolbarButton(index: Int) = app.compose.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasText("IxsaNex")))[index]

    /**
     * Returns the clickable children of the cart row named name, in tree order. The tests treat 0
     * as remove, 1 as "+" and 2 as "-", so this depends on the row's layout order.
     */
    private fun cartButton(name: String, index: Int) = app.compose.onAllNodes(hasClickAction() and hasParent(hasText(name)))[index]

    /** Finalize purchase → (billing known) the finalize screen → coupon → Paying; returns the browser intent. */
    private fun pay(coupon: String = ""): Intent {
        // An empty coupon leaves the field untouched.
        if (coupon.isNotEmpty()) type("Coupon code", coupon)
        for (attempt in 1..3) { // a click while the screen still moves in is lost (no call follows it): once more then
            // The log size before the click is the baseline. Any new entry means the click reached
            // the server; if none arrives in 5 s, the button is tapped again, up to three times.
            val calls = site.log.size
            click("Paying")
            if (runCatching { app.compose.waitUntil(5_000) { site.log.size > calls } }.isSuccess) break
        }
        // peekNextStartedActivity waits for the browser intent without consuming it. The next
        // line's nextStartedActivity then removes it, so a later call sees only newer intents.
        app.compose.waitUntil(15_000) { shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity() != null }
        return shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    }

    private fun orderIdOf(intent: Intent): Int {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // \Q and \E quote the base URL so its dots and slashes match literally. matchEntire
        // requires the whole address to be the order-pay path with pay_for_order=true and a key
        // starting with wc_order_. For example, the base URL followed by
        // checkout/order-pay/42/?pay_for_order=true&key=wc_order_abc yields 42. A non-matching
        // address leaves m null, and the !! fails the test.
        val m = Regex("""\Q${site.baseUrl}\Echeckout/order-pay/(\d+)/\?pay_for_order=true&key=wc_order_\w+""").matchEntire(intent.dataString!!)
        return m!!.groupValues[1].toInt()
    }

    @Test
    fun cartChangesQuantityAndRemovesAnItem() {
        addFromHomeAndOpenCart("Git Basics", "Wallpaper Pack") // two rows, Git Basics the upper one
        // The count sums quantities across rows. One of each gives 2, and the total is 15000
        // because Git Basics costs 0 (see aFreeCartIsCreatedPaid) and Wallpaper Pack costs 15000.
        app.see("2 Product"); app.see("15000 Toman")
        cartButton("Wallpaper Pack", 1).performClick() // the "+" beside the count
        // Wallpaper Pack at quantity 2 plus Git Basics gives 3 products and 2 × 15000 = 30000
        // Toman.
        app.see("3 Product"); app.see("30000 Toman")
        cartButton("Git Basics", 0).performClick() // the upper row's remove icon
        app.see("2 Product")
        // The check is retried because the store is written after the screen updates. The one
        // remaining row has quantity 2.
        app.eventually { assertEquals(listOf(2), ProfileRealm.getShoppingCard().map { it.quantity }) }
        app.compose.onNode(hasText("Wallpaper Pack") and hasText("2")).assertExists() // the lower row keeps its count
        cartButton("Wallpaper Pack", 1).performClick()
        app.see("3 Product")
        // single() also proves that the Git Basics row left the store.
        assertEquals(3, ProfileRealm.getShoppingCard().single().quantity)
        cartButton("Wallpaper Pack", 2).performClick() // the "-"
        app.see("2 Product")
        assertEquals(2, ProfileRealm.getShoppingCard().single().quantity)
        cartButton("Wallpaper Pack", 0).performClick() // the remove icon
        app.see("0 Product")
        app.eventually { assertTrue(app.compose.onAllNodesWithText("Wallpaper Pack").fetchSemanticsNodes().isEmpty()) }
        app.eventually { assertTrue(ProfileRealm.getShoppingCard().isEmpty()) } // the store is written after the screen
    }

    @Test
    fun loggedInCustomerPaysWithACouponOnTheSitesPaymentPageAndTheOrderStaysPending() {
        // Logs in through the profile tab's own screens instead of app.logIn, so the login form
        // itself is exercised.
        app.waitForTabs()
        app.openTab(3)
        app.see("Guest user")
        click("Login")
        app.see("Login to your account")
        type("Username email phone number", "sara")
        type("Password", "sara1234")
        click("Login")
        // Login completes asynchronously, so the test waits on the stored flag before switching
        // tabs.
        app.compose.waitUntil(15_000) { ProfileRealm.isUserLoggedIn() }
        app.openTab(2)
        addFromHomeAndOpenCart("Wallpaper Pack")
        click("Finalize purchase")
        app.see("Coupon code") // sara's billing address is known: no billing sheet
        // eventually retries until all four amounts are rendered at the same time.
        app.eventually { assertTrue(app.texts().containsAll(listOf("Total amount", "30,000 Toman", "Total paying", "15,000 Toman"))) }
        // With 10% off 15,000, the created order's total is 13,500, which is what the next
        // assertion expects in the log.
        val id = orderIdOf(pay("welcome10"))
        // the order is at the site, with the coupon's 10% off, unpaid
        assertTrue(site.log.toString(), "order $id created: total 13500, status pending" in site.log)
        // back from the browser the app reads the order: still pending, nothing paid it
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        // Moving through STARTED to RESUMED replays the return from the browser. That return is
        // what makes the app read the order again.
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        app.see("Order pending")
        // Reads the order through the app's own repository. getOrThrow fails the test on a failed
        // Result.
        val order = runBlocking { DiProfile.orderRepo().retrieveOrder(id).getOrThrow() }
        assertEquals("pending", order.status)
        // No log line may show this order being marked paid.
        assertFalse(site.log.any { it == "order $id marked paid" })
    }

    @Test
    fun missingBillingAddressIsAskedForBeforeTheFinalizeScreen() {
        app.logIn("mina", "mina1234")
        addFromHomeAndOpenCart("Wallpaper Pack")
        click("Finalize purchase")
        app.see("Save") // the billing sheet; a downloadable-only cart asks for names, phone and email
        type("F name", "Mina")
        type("L name", "Rahimi")
        type("Phone number", "09120000005")
        type("Email", "mina@example.com")
        click("Save")
        app.see("Coupon code")
        // The billing lookup uses the numeric user id 5. getOrThrow and billing!! fail the test if
        // the call fails or no billing block is returned.
        val billing = runBlocking { DiProfile.billingRepo().getUserBillingAddress(5).getOrThrow().billing!! }
        assertEquals("mina@example.com", billing.email)
        assertEquals("09120000005", billing.phone)
    }

    @Test
    fun backFromThePaymentPageTheOrderIsReadAgain() {
        app.logIn("sara", "sara1234")
        addFromHomeAndOpenCart("Wallpaper Pack")
        click("Finalize purchase")
        app.see("Coupon code")
        val id = orderIdOf(pay())
        // Advances only the Compose test clock, not real time.
        app.compose.mainClock.advanceTimeBy(2_000) // the person is on the payment page a while
        // on the site's page the order is cancelled instead of paid (WooCommerce's update route)
        val cancel = URL("${site.baseUrl}wp-json/wc/v3/orders/$id?status=cancelled").openConnection() as HttpURLConnection
        // The order is changed directly on the server so the app meets a status it did not set.
        cancel.requestMethod = "PUT"
        // Basic authentication: the key and secret are joined with a colon and Base64-encoded.
        cancel.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("ck_local_stand_in:cs_local_stand_in".toByteArray()))
        // A 200 confirms the cancellation took effect before the activity is resumed.
        assertEquals(200, cancel.responseCode)
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        app.compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        // A cancelled order is shown as "Order failed".
        app.see("Order failed")
        assertTrue("GET /wp-json/wc/v3/orders/$id -> 200" in site.log) // read, not updated
    }

    @Test
    fun aFreeCartIsCreatedPaid() {
        app.logIn("sara", "sara1234")
        addFromHomeAndOpenCart("Git Basics")
        // A cart holding only Git Basics totals 0 Toman.
        app.see("0 Toman")
        click("Finalize purchase")
        app.see("Coupon code")
        val id = orderIdOf(pay())
        // A zero-total order is created with status processing rather than pending.
        assertTrue(site.log.toString(), "order $id created: total 0, status processing" in site.log)
    }

    @Test
    fun plansTabShowsTheSitesPlansAndAPlansProducts() {
        app.logIn("sara", "sara1234")
        app.waitForTabs()
        app.openTab(0)
        app.see("Bronze"); app.see("Gold")
        // Waits until the prices, the purchase state and each plan's product count are all
        // rendered.
        app.eventually { assertTrue(app.texts().containsAll(listOf("100,000", "300,000", "Already buy", "Buy plan", "2 Product", "3 Product"))) }
        // Opens the product list of the first plan in tree order.
        app.compose.onAllNodesWithText("See products")[0].performClick()
        app.see("Kotlin Cheat Sheet"); app.see("Wallpaper Pack")
        // The plan list is loaded by a POST that must have answered 200.
        assertTrue(site.log.any { it.startsWith("POST /wp-json/mlm-api/v1/subscribe/list -> 200") })
    }

    @Test
    fun aGuestIsAskedToLogInOnThePlansTab() {
        app.waitForTabs()
        app.openTab(0)
        app.see("You did not login yet")
        // A guest's plans tab makes no request whose path contains get/plans.
        assertFalse(site.log.any { "get/plans" in it })
    }

    @Test
    fun aPlanIsBoughtWithTheWalletOrRefusedWhenTheBalanceIsNotEnough() {
        // neda's wallet is charged with 100,000 by an order the billing stand-in marks paid
        val charge = runBlocking {
            // The charge order for user 6 is created and marked paid before the app is used. The
            // wallet must hold the 100,000 before the purchase below.
            DiProfile.orderRepo().createOrderForChargingWallet(CreateOrderModel.Billing(), "100000", 6).getOrThrow()
        }
        site.markOrderPaid(charge.id)
        app.logIn("neda", "neda1234")
        app.waitForTabs()
        app.openTab(0)
        app.see("Bronze")
        // Bronze costs 100,000, exactly the balance, so the purchase succeeds and leaves 0.
        app.compose.onAllNodesWithText("Buy plan")[0].performClick() // Bronze, 100,000
        app.see("Plan subscribed successfully")
        val plans = runBlocking { DiPremiumPlans.premiumPlansRepo().getPlans().getOrThrow() }
        // The server now lists only plan id 1 as active.
        assertEquals(listOf(1), plans.data.activePlans)
        // Gold needs 300,000 against a balance of 0, so the server answers 402.
        app.compose.onAllNodesWithText("Buy plan")[1].performScrollTo().performClick() // Gold, 300,000: the wallet is empty now
        app.see("Wallet balance not enough")
        assertTrue(site.log.any { it.startsWith("POST /wp-json/mlm-api/v1/subscribe/new -> 402") })
    }

    @Test
    fun settingsShowTheEntriesAndMedalsAndLogOut() {
        app.logIn("ali", "ali12345")
        app.waitForTabs()
        app.openTab(3) // the profile tab loads ali's profile (his role) from the site
        // The settings entries depend on the role stored here, so the test waits for it before
        // opening settings.
        app.compose.waitUntil(15_000) { ProfileRealm.userInfo().role == "VENDOR" }
        app.openTab(2)
        // Index 0 is the settings button.
        toolbarButton(0).performClick()
        app.see("Profile setting")
        app.eventually { assertTrue(app.texts().containsAll(listOf("Active profile", "Vendor", "Change password", "Medals and ticks",
            "Upgrade to referrer", "Log out", "Info", "About us", "Contact us"))) }
        // The vendor-upgrade entry is absent for a user whose role is already vendor.
        app.eventually { assertFalse("Upgrade to vendor" in app.texts()) } // he is one
        click("About us") // the site's about-us page in the browser
        // The about-us entry opens a fixed path under the base URL. nextStartedActivity consumes
        // that intent.
        assertEquals("${site.baseUrl}%d8%af%d8%b1%d8%a8%d8%a7%d8%b1%d9%87-%d9%85%d8%a7/",
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.dataString)
        click("Show")
        app.see("Verified vendor"); app.see("Top seller")
        // Closes the sheet by invoking the close control's OnClick semantics action directly.
        app.compose.onNodeWithContentDescription("Close sheet").performSemanticsAction(SemanticsActions.OnClick)
        click("Log out")
        app.waitForText("Home screen")
        // Logging out clears the stored login flag as well as returning to the home screen.
        assertFalse(ProfileRealm.isUserLoggedIn())
    }

    @Test
    fun upgradeToVendorRequestIsStoredAndThenShownInProgress() {
        app.logIn("mina", "mina1234")
        app.waitForTabs()
        toolbarButton(0).performClick()
        click("Upgrade to vendor")
        app.see("Register the request")
        // The submit button stays disabled while the form is empty.
        app.compose.onNode(hasText("Register the request") and hasClickAction()).assertIsNotEnabled() // empty form
        // Fills each labelled field in turn. type scrolls each one into view first.
        listOf("F name" to "Mina", "L name" to "Rahimi", "Date of birth" to "1370/01/01", "Id" to "0012345671",
            "Phone number" to "09120000005", "Postal code" to "1234567890", "Address" to "5 Azadi St.").forEach { (l, v) -> type(l, v) }
        click("Register the request")
        app.see("Your info registered successfully")
        // Reads the stored request back through the settings repository.
        val stored = runBlocking { DiSettings.settingRepo().upgradeData().getOrThrow().data }
        // Gender is never typed, so "m" is the value the form submits by default. A new request is
        // stored with status "wait".
        assertEquals(listOf("wait", "Mina", "0012345671", "m"), listOf(stored.status, stored.fname, stored.melli, stored.gender))
        // the snackbar closes the sheet; the settings opened again show the stored request in progress
        app.compose.waitUntil(15_000) { app.compose.onAllNodes(isRoot()).fetchSemanticsNodes().size == 1 }
        // Back goes through the activity's dispatcher, which returns to the tabs.
        app.compose.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForTabs()
        toolbarButton(0).performClick()
        click("Upgrade to vendor")
        app.see("In progress")
        // Reopened, the form is prefilled with the stored Id.
        app.compose.onNode(hasSetTextAction() and hasText("Id")).assert(hasText("0012345671"))
    }
}
