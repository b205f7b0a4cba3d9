/*
 * Exercises the logged-in customer's profile jobs through the UI, with AppRobot resetting the
 * server, the stored user and the cart before each test. The helpers log in by calling the auth
 * repository directly and then open the Profile tab. They find controls by text, by position or by
 * window, and they wait for bottom sheets, which are dialog windows of their own, to open and
 * close by counting root nodes. Side effects are checked from outside the UI: request lines in the
 * server log, data read back with app.ask, and Robolectric shadows for started activities, picked
 * images and the clipboard. Screens load on their own, so each step waits for the log or for
 * visible text before it asserts.
 */
package com.ixsanex.modern

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The customer's profile jobs (survey profile.md §1.1–1.7, 1.12–1.14) as a person does them. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class CustomerJobsTest {
    /**
     * The rule resets the server, logs the stored user out and empties the cart before each test.
     */
    @get:Rule
    val app = AppRobot()

    /**
     * A getter, so StubBackend.server is read again on every use.
     */
    private val site get() = StubBackend.server

    /** Logs in the way AuthViewModel does, then opens the profile tab and waits for [name]. */
    private fun logIn(user: String, pass: String, name: String) {
        // Only the stored user changes here; the app shows the profile once the tabs are up and
        // tab 3 is chosen.
        app.logIn(user, pass)
        app.waitForTabs()
        app.openTab(3)
        // If the name does not show within 5 s, the tab is tapped again; see then waits up to 15 s
        // more.
        if (runCatching { app.waitForText(name, 5_000) }.isFailure) app.openTab(3)
        app.see(name)
    }

    /**
     * Matches by prefix, so a line with a query or status suffix still counts. On a timeout it
     * prints the last 12 log lines before rethrowing.
     */
    private fun waitForLog(line: String) = try { app.compose.waitUntil(15_000) { site.log.any { it.startsWith(line) } } }
        catch (e: Throwable) { println("log: ${site.log.takeLast(12)}"); throw e }

    /**
     * see matches a part of a text, but the scroll and click use exact matches, so index counts
     * only nodes whose whole text is text.
     */
    private fun tap(text: String, index: Int = 0, scroll: Boolean = true) {
        app.see(text)
        // Scrolling fails where the node has no scrollable parent; that failure is ignored and the
        // click goes ahead.
        if (scroll) runCatching { app.compose.onAllNodesWithText(text)[index].performScrollTo() }
        app.compose.onAllNodesWithText(text)[index].performClick()
        app.compose.waitForIdle()
    }

    /** Opens the profile tab with [label] from the horizontal tab row. */
    private fun openProfileTab(label: String) {
        // The first node that supports scroll-to-index is taken as the horizontal tab row.
        val row = app.compose.onAllNodes(hasScrollToIndexAction())[0]
        val width = app.compose.onRoot().fetchSemanticsNode().size.width
        // Up to ten scrolls, stopping once the label lies fully within the screen. For example, a
        // label whose left edge is at -20 is still partly off-screen, so the row is scrolled to
        // the next index.
        for (i in 0..9) {
            val n = app.compose.onAllNodesWithText(label).fetchSemanticsNodes().firstOrNull()
            if (n != null && n.boundsInRoot.left >= 0 && n.boundsInRoot.right <= width) break
            row.performScrollToIndex(i)
        }
        // The loop has already brought the label into view, so tap does not scroll.
        tap(label, scroll = false)
    }

    /**
     * The number of windows, counted as root nodes; each open sheet or dialog adds one.
     */
    private fun windows() = app.compose.onAllNodes(isRoot()).fetchSemanticsNodes().size

    /** Taps [entry] until its sheet's window is there (a tap while the last sheet goes away is lost). */
    private fun openSheet(entry: String) {
        // Baseline taken before tapping, so a newly opened sheet raises the count above it.
        val windows = windows()
        for (attempt in 1..3) {
            tap(entry)
            // Returns as soon as a new window appears. After three failed taps it returns anyway,
            // and the test's next wait then fails.
            if (runCatching { app.compose.waitUntil(5_000) { windows() > windows } }.isSuccess) return
        }
    }

    /** The phone's back on the top sheet (sheets are dialogs of their own). */
    private fun closeSheet() {
        val windows = windows()
        // Sends back to the last dialog that is still showing; last throws if none is.
        app.compose.activityRule.scenario.onActivity { ShadowDialog.getShownDialogs().last { it.isShowing }.onBackPressed() }
        // The timeout is ignored; the wait only gives the sheet time to slide away.
        runCatching { app.compose.waitUntil(5_000) { windows() < windows } } // it slides away first
    }

    /** The header's round icon buttons, left to right: settings, edit profile, notifications, cart. */
    private fun headerButton(index: Int) {
        val all = app.compose.onAllNodes(hasClickAction())
        // Header buttons are clickable, carry no text and have their top above 80 px. They are
        // ordered by left edge, so index 1 is the second icon from the left.
        val n = all.fetchSemanticsNodes().filter { n -> n.boundsInRoot.top < 80 && SemanticsProperties.Text !in n.config }
            .sortedBy { it.boundsInRoot.left }[index]
        // The node is found again by id, so a layout change after the list was fetched does not
        // hit the wrong node.
        app.node(n).performClick()
        app.compose.waitForIdle()
    }

    /** The buttons without text below the node with [text] (in the same window), in tree order; waits for two at least. */
    private fun iconsBelow(text: String): List<SemanticsNodeInteraction> {
        // Collects the id of this node and of every node below it, depth first.
        fun ids(n: SemanticsNode): List<Int> = listOf(n.id) + n.children.flatMap { ids(it) }
        fun find() = runCatching {
            val node = app.compose.onAllNodesWithText(text)[0].fetchSemanticsNode()
            // The window is the root whose subtree holds the text's node, which keeps buttons from
            // other sheets out.
            val window = app.compose.onAllNodes(isRoot()).fetchSemanticsNodes().map { ids(it) }.first { node.id in it }
            // Every text contains the empty string, so this matcher drops any clickable node that
            // has text. A button labelled Send is excluded, while an icon-only button stays.
            app.compose.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
                .filter { it.id in window && it.boundsInRoot.top >= node.boundsInRoot.bottom }
        }.getOrDefault(emptyList())
        // Waits for at least two buttons but ignores the timeout, so the list returned can hold
        // fewer.
        runCatching { app.compose.waitUntil(15_000) { find().size >= 2 } }
        return find().map { app.node(it) }
    }

    /** Answers the gallery picker the app started with a small image file. */
    private fun pickImage() {
        app.compose.waitForIdle()
        // Writes a 4 by 4 ARGB PNG to a temp file, giving the picker result a real image to read.
        val f = File.createTempFile("pick", ".png").apply {
            val bmp = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        app.compose.activityRule.scenario.onActivity { a ->
            val started = shadowOf(a).nextStartedActivityForResult ?: throw AssertionError("no picker was started")
            // The app must have asked for content with ACTION_GET_CONTENT.
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            // Delivers RESULT_OK with the file's URI as if the user had chosen it.
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
        }
        app.compose.waitForIdle()
    }

    /** The address of the page the app opened in the browser. */
    private fun browser(): String {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Waits up to 10 s for the app to start an activity, such as a browser view.
        this.app.compose.waitUntil(10_000) { app.peekNextStartedActivity() != null }
        // nextStartedActivity removes that start from the queue, and a missing data URI gives an
        // empty string.
        return app.nextStartedActivity.dataString.orEmpty()
    }

    /** Taps the "Show" button of the ticket card titled [title]. */
    private fun showTicket(title: String) {
        app.see(title)
        // Bounds of the first node with the exact title.
        val t = app.compose.onAllNodesWithText(title)[0].fetchSemanticsNode().boundsInRoot
        val shows = app.compose.onAllNodesWithText("Show")
        // Among the Show buttons whose top is below the title's top, picks the smallest vertical
        // distance plus horizontal centre distance. With the title at top 300 and centre x 210, a
        // button at top 340 and x 220 scores 50 and beats one at top 600 and x 210, which scores
        // 300. If no button lies below the title, minBy throws.
        shows.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top > t.top }
            .minBy { (it.value.boundsInRoot.top - t.top) + Math.abs(it.value.boundsInRoot.center.x - t.center.x) }
            .let { app.node(it.value).performClick() }
        app.compose.waitForIdle()
    }

    /**
     * Grants both image-reading permissions through the application's shadow, so the gallery
     * picker can open without a permission prompt.
     */
    private fun grantGallery() = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)

    @Test
    fun walletTopUpCreatesAPendingFeeOrderAndOpensItsPaymentPage() {
        logIn("sara", "sara1234", "Sara Ahmadi") // her billing address is complete: no billing sheet
        // The wallet balance before the top-up; the same text is checked again at the end.
        app.see("400,000 Toman")
        tap("Increase holding")
        app.see("Please enter amount of charging")
        // onNode needs exactly one text field on screen, which is the amount field.
        app.compose.onNode(hasSetTextAction()).performTextReplacement("250000")
        tap("Charging wallet")
        // 201 means the server created the order.
        waitForLog("POST /wp-json/wc/v3/orders -> 201")
        // The customer's record was read before the order was made.
        assertTrue("GET /wp-json/wc/v3/customers/3 -> 200" in site.log)
        val url = browser()
        // The order id is the digits between checkout/order-pay/ and the next slash in the opened
        // URL.
        val id = Regex("checkout/order-pay/(\\d+)/").find(url)!!.groupValues[1]
        // Paths starting with wc/ go to the WC API with the consumer key and secret, so no user
        // token is needed.
        val order = app.ask("wc/v3/orders/$id")
        val key = Regex("\"order_key\":\"([^\"]+)\"").find(order)!!.groupValues[1]
        // The opened URL must be exactly the pay-for-order page with the order's own key.
        assertEquals("${site.baseUrl}checkout/order-pay/$id/?pay_for_order=true&key=$key", url)
        // The order must be pending, carry the Charging Wallet line, total 250000, hold the
        // _mlm_charge entry and belong to customer 3.
        for (part in listOf("\"status\":\"pending\"", "\"name\":\"Charging Wallet\"", "\"total\":\"250000\"", "\"_mlm_charge\"", "\"customer_id\":3"))
            assertTrue(part, part in order)
        // The wallet is only charged once the order is paid.
        app.see("400,000 Toman") // nothing is paid yet
    }

    @Test
    fun walletTopUpWithoutABillingAddressAsksForItFirst() {
        logIn("mina", "mina1234", "Mina Rahimi")
        tap("Increase holding")
        app.compose.onNode(hasSetTextAction()).performTextReplacement("50000")
        tap("Charging wallet")
        app.see("Please fill your address")
        // No order is created until the billing address is saved.
        assertTrue(site.log.none { it.startsWith("POST /wp-json/wc/v3/orders") })
        for ((label, value) in listOf("F name" to "Mina", "L name" to "Rahimi", "Living city" to "Shiraz",
            "Street name and home code" to "5 Zand Blvd.", "Phone number" to "09120000005", "Email" to "mina@example.com"))
            // performScrollTo is not wrapped here, so each field must sit in a scrollable parent
            // or the test fails.
            app.compose.onNode(hasSetTextAction() and hasText(label)).apply { performScrollTo() }.performTextReplacement(value)
        tap("Save")
        // Saving sends the address as an update to customer 5.
        waitForLog("PUT /wp-json/wc/v3/customers/5 -> 200")
        val url = browser()
        // After the address is saved, the top-up goes on to open the payment page.
        assertTrue(url, url.startsWith(site.baseUrl + "checkout/order-pay/"))
        val customer = app.ask("wc/v3/customers/5")
        assertTrue(customer, "\"city\":\"Shiraz\"" in customer && "\"address_1\":\"5 Zand Blvd.\"" in customer)
        // Exactly one order was created, after the save.
        assertEquals(1, site.log.count { it.startsWith("POST /wp-json/wc/v3/orders") })
        // For an address ending in order-pay/812/?pay_for_order=true, the two substring calls
        // leave 812.
        val order = app.ask("wc/v3/orders/" + url.substringAfter("order-pay/").substringBefore("/"))
        // The order carries the amount, the billing city just saved and the pending status.
        assertTrue(order, "\"total\":\"50000\"" in order && "Shiraz" in order && "\"status\":\"pending\"" in order)
    }

    @Test
    fun ordersTabListsOrdersDownloadsAndBookmarks() {
        logIn("sara", "sara1234", "Sara Ahmadi")
        openProfileTab("Orders")
        openSheet("My orders")
        app.see("#701")
        // All of this customer's orders are fetched in one page of up to 100.
        waitForLog("GET /wp-json/wc/v3/orders?page=1&per_page=100&customer=3 -> 200")
        assertTrue(app.texts().containsAll(listOf("#702", "Pending", "199,000", "#701", "Completed", "90,000")))
        // Opening an order shows its detail sheet over the orders sheet.
        tap("#701")
        app.see("Order 701")
        assertTrue(app.texts().containsAll(listOf("12 Chahar Bagh St.", "sara@example.com", "90,000 Toman")))
        // Two sheets are open, the order's and the list's, so back is sent twice.
        closeSheet(); closeSheet()
        openSheet("My downloads")
        app.see("kotlin-cheat-sheet.pdf")
        val link = site.baseUrl + "files/kotlin-cheat-sheet.pdf"
        // The download's full link is shown as text on the sheet.
        assertTrue(link in app.texts())
        iconsBelow("My downloadable products").last().performClick() // download, copy
        val clip = ApplicationProvider.getApplicationContext<Application>().getSystemService(ClipboardManager::class.java)!!.primaryClip
        // The copy button must put exactly the download link on the system clipboard.
        assertEquals(link, clip?.getItemAt(0)?.text?.toString())
        closeSheet()
        openSheet("My bookmarks")
        app.see("Android with Compose")
        tap("Remove from list")
        // Removing calls the server with the post id of the bookmarked item, 104.
        waitForLog("POST /wp-json/mlm-api/v1/bookmark/remove?post_id=104 -> 200")
        app.compose.waitUntil(10_000) { "Android with Compose" !in app.texts() }
        // The server's bookmark list no longer has post 104 either, not just the screen.
        assertFalse(app.ask("bookmark/search").contains("\"post_id\":104"))
    }

    @Test
    fun plansAndFinanceTabsShowPlansHistoryPurchasesAndWalletCharges() {
        logIn("sara", "sara1234", "Sara Ahmadi")
        openProfileTab("Plans")
        app.see("Subscribe history")
        app.see("active")
        waitForLog("POST /wp-json/mlm-api/v1/subscribe/history?paged=1&count=100 -> 200")
        // Takes the two texts starting at the history heading, so the first entry right under it
        // must be Bronze.
        assertEquals(listOf("Subscribe history", "Bronze"), app.texts().let { it.subList(it.indexOf("Subscribe history"), it.indexOf("Subscribe history") + 2) })
        assertTrue(app.texts().containsAll(listOf("Plan type", "Bronze", "Buy")))
        openProfileTab("Finance")
        app.see("Plan Bronze")
        assertTrue(app.texts().containsAll(listOf("Purchases", "Wallet charging", "100,000 Toman")))
        // These finance entries are not shown for this account.
        assertTrue(app.texts().none { "Sales transactions" in it || "Deficit" in it || "Marketing transactions" in it })
        tap("Wallet charging")
        app.see("Wallet charge")
        // The charges list asks the wallet search for type 6 entries.
        waitForLog("POST /wp-json/mlm-api/v1/wallet/search?paged=1&count=100&type=6 -> 200")
        assertTrue(app.texts().contains("500,000 Toman"))
    }

    @Test
    fun ticketsAreListedSentOpenedAndAnswered() {
        logIn("mina", "mina1234", "Mina Rahimi") // she has no tickets yet
        // Granted ahead of the image attachment later in this test.
        grantGallery()
        openProfileTab("Tickets")
        app.see("Tickets are empty")
        tap("Form new ticket")
        app.see("Submit ticket")
        // Only the subject is filled in for the first attempt.
        app.compose.onAllNodes(hasSetTextAction())[0].performTextInput("Refund for the lamp")
        // The server is stopped for the block and restarted on the same port afterwards, even if
        // the block throws.
        app.withSiteDown { // a ticket that could not be sent is not reported as registered
            tap("Submit ticket")
            app.see("Network error")
            assertFalse("Ticket registered successfully" in app.texts())
        }
        // The form is opened again after the failed send.
        tap("Form new ticket")
        app.see("Submit ticket")
        // The first text field is the subject and the second the message.
        val fields = app.compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Refund for the lamp")
        fields[1].performTextInput("It never shipped.")
        tap("Submit ticket")
        waitForLog("POST /wp-json/mlm-api/v1/tickets/new -> 200")
        // Seeing the new title shows the list was read again after the send.
        app.see("Refund for the lamp") // the list read again
        app.eventually { assertFalse("Tickets are empty" in app.texts()) }
        assertTrue(app.ask("tickets/search?paged=1&count=100").contains("Refund for the lamp"))
        showTicket("Refund for the lamp")
        // The new ticket is number 3 on this server, and opening it loads its details.
        waitForLog("POST /wp-json/mlm-api/v1/tickets/details?ticket_id=3 -> 200")
        app.see("Send replay")
        // The reply box is the last text field on the ticket screen.
        app.compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Any news?")
        iconsBelow("Send replay")[0].performClick() // send, attach
        waitForLog("POST /wp-json/mlm-api/v1/tickets/reply -> 200")
        app.see("Ticket registered successfully")
        assertTrue(app.ask("tickets/details?ticket_id=3").contains("\"content\":\"<p>Any news?</p>\""))
        // A second details request shows the ticket was read again after the reply.
        app.compose.waitUntil(10_000) { site.log.count { it.startsWith("POST /wp-json/mlm-api/v1/tickets/details?ticket_id=3") } >= 2 }
        app.see("Send replay") // the ticket read again
        // Replacing the whole value means no text left in the box can join the new reply.
        app.compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("The invoice photo")
        // The second icon under Send replay is attach, which starts the gallery picker.
        iconsBelow("Send replay")[1].performClick()
        pickImage()
        // Sending with an attachment uploads the image first, then posts the reply.
        iconsBelow("Send replay")[0].performClick()
        waitForLog("POST /wp-json/mlm-api/v1/upload/file -> 200")
        // Exactly two replies in all: the text one and the one with the image.
        app.compose.waitUntil(10_000) { site.log.count { it.startsWith("POST /wp-json/mlm-api/v1/tickets/reply") } == 2 }
        val details = app.ask("tickets/details?ticket_id=3")
        // In the stored JSON the reply is the paragraph followed by an img tag whose src starts
        // with the server's uploads URL; the quote before the URL is escaped.
        assertTrue(details, Regex("<p>The invoice photo</p><p><img[^>]*src=\\\\\"${Regex.escape(site.baseUrl)}uploads/").containsMatchIn(details))
    }

    @Test
    fun editProfileSavesNameAndBio() {
        logIn("sara", "sara1234", "Sara Ahmadi")
        // Index 1 is the edit profile button.
        headerButton(1)
        app.see("Bio")
        // The field is found by its current value, so it must hold exactly this first name.
        app.compose.onNode(hasSetTextAction() and hasText("Sara")).performTextReplacement("Sarah")
        app.compose.onNode(hasSetTextAction() and hasText("Bio")).performTextInput("Reads a lot.")
        // This field holds the Instagram handle, which the server stores under the instagram key.
        app.compose.onNode(hasSetTextAction() and hasText("sara.a")).performScrollTo().performTextReplacement("sara.reads")
        tap("Save")
        waitForLog("POST /wp-json/mlm-api/v1/user/profile/save -> 200")
        // The header shows the saved first name after the save.
        app.see("Sarah Ahmadi")
        val me = app.ask("user/profile/get")
        assertTrue(me, "Sarah" in me && "Reads a lot." in me && "\"instagram\":\"sara.reads\"" in me)
    }

    @Test
    fun editProfileUploadsANewAvatarAndCover() {
        logIn("sara", "sara1234", "Sara Ahmadi")
        grantGallery()
        headerButton(1)
        app.see("Bio")
        for (image in listOf("Change avatar", "Change cover")) {
            // The first textless clickable node below 150 px is taken as the control that opens
            // the image options sheet.
            app.node(app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .first { SemanticsProperties.Text !in it.config && it.boundsInRoot.top > 150 }).performClick()
            tap(image)
            pickImage()
            // Waits for the option's text to leave the tree, which shows the sheet has closed.
            app.compose.waitUntil(10_000) { image !in app.texts() } // the sheet closes once the image is read
        }
        tap("Save")
        waitForLog("POST /wp-json/mlm-api/v1/user/profile/save -> 200")
        app.see("Increase holding")
        // One upload per image, avatar and cover.
        assertEquals(2, site.log.count { it == "POST /wp-json/mlm-api/v1/upload/file -> 200" })
        val after = app.ask("user/profile/get") // each image keeps its own upload
        // Returns the URL stored under the given key if it points into the server's uploads, or
        // null otherwise.
        val uploaded = { key: String -> Regex("\"$key\":\"(${Regex.escape(site.baseUrl)}uploads/[^\"]*)").find(after)?.groupValues?.get(1) }
        assertNotNull(after, uploaded("avatar")); assertNotNull(after, uploaded("cover"))
        // Different URLs show each image kept its own upload.
        assertNotEquals(uploaded("avatar"), uploaded("cover"))
    }

    @Test
    fun notificationsAreListedAndOneIsRead() {
        logIn("sara", "sara1234", "Sara Ahmadi")
        // Index 2 is the notifications button.
        headerButton(2)
        app.see("New premium plans")
        waitForLog("POST /wp-json/mlm-api/v1/announces/list?paged=1&count=50 -> 200")
        assertTrue("Welcome to the new app" in app.texts())
        tap("New premium plans")
        // Tapping the entry loads that announcement's details by its id, 2.
        waitForLog("POST /wp-json/mlm-api/v1/announces/details?announce_id=2 -> 200")
        app.compose.waitUntil(5_000) { app.texts().count { it == "New premium plans" } == 2 } // the list's row and the sheet's title
        // Closes the announcement sheet; back then leaves the notifications screen.
        closeSheet()
        app.back()
        // The profile's text is shown again once back on the profile.
        app.see("Increase holding")
    }

    @Test
    fun coursesTabShowsTheCatalogueAndAddsACourseToTheCart() {
        logIn("mina", "mina1234", "Mina Rahimi")
        openProfileTab("Courses")
        app.see("Android with Compose")
        assertTrue("Git Basics" in app.texts())
        // Only courses are listed here; the notebook product is not.
        assertTrue(app.texts().none { "Leather Notebook" in it })
        // The clickable node whose direct parent carries the course title, taken as that card's
        // cart button.
        val cartButton = hasClickAction() and hasParent(hasText("Android with Compose")) // the card's
        app.compose.onNode(cartButton).performClick()
        // a click while the grid still lays out its page is lost: once more then
        if (runCatching { app.compose.waitUntil(5_000) { ProfileRealm.getShoppingCard().isNotEmpty() } }.isFailure) app.compose.onNode(cartButton).performClick()
        app.see("Added to shopping card successfully")
        // The cart holds exactly one item, course 104, so a repeated click did not add it twice.
        assertEquals(listOf(104), ProfileRealm.getShoppingCard().map { it.id })
    }
}
