/*
 * Drives the profile screens end to end under Robolectric against the shared server in
 * StubBackend. Each test logs in through the AppRobot rule, opens a profile tab and acts on the
 * Compose semantics tree. It then checks what is shown, which requests the server logged, and what
 * the server stores, read back through app.ask. The helpers find nodes by text and by position
 * rather than by tags, reveal and scroll before clicking, and click through the semantic action
 * where a node is clipped. Counts over site.log assume the log holds only the current test's
 * requests.
 */
package com.ixsanex.modern

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import android.net.Uri
import java.io.File
import java.nio.file.Files

/** The vendor's and referrer's profile jobs (survey profile.md §1.8-1.11) as a person does them. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class VendorJobsTest {
    /**
     * Every helper below goes through this rule: its compose rule and its log-in, tab and text
     * helpers. The rule wraps each test method.
     */
    @get:Rule
    val app = AppRobot()

    /**
     * The first read starts the server and writes its config.json, since StubBackend.server is
     * lazy; later reads return the same instance.
     */
    private val site get() = StubBackend.server

    /**
     * Waits up to 10 seconds. On a timeout it prints the texts on screen and the last eight log
     * lines, then rethrows, so the test still fails with the wait's own error.
     */
    private fun until(condition: () -> Boolean) = try { app.compose.waitUntil(10_000, condition) } catch (e: Throwable) {
        println("Still not so on: ${app.texts()}; site log ends ${site.log.takeLast(8)}"); throw e
    }

    /**
     * Matches a whole log line, including method, path, query and status, so a 201 or a changed
     * query never satisfies a line ending in 200; gives up after 15 seconds.
     */
    private fun waitForLog(line: String) = app.compose.waitUntil(15_000) { site.log.any { it == line } }

    /** Logs in as [user], opens the profile and its tab [label]. */
    private fun openProfileTab(user: String, pass: String, name: String, label: String) {
        app.logIn(user, pass)
        app.waitForTabs()
        app.openTab(3)
        // Clicks tab 3 up to two more times when the name is not there within 5 seconds each.
        // These timeouts are swallowed, and only the wait on the next line fails the test.
        for (i in 1..2) if (runCatching { app.waitForText(name, 5_000) }.isFailure) app.openTab(3) // a click that came too early
        app.see(name)
        profileTab(label)
    }

    /** Clicks the profile tab [label], scrolling the tab row until it is on screen. */
    private fun profileTab(label: String) {
        // The first node in the tree with a scroll-to-index action is taken as the tab row.
        val row = app.compose.onAllNodes(hasScrollToIndexAction())[0]
        for (i in 0..9) {
            val n = app.compose.onAllNodesWithText(label).fetchSemanticsNodes().firstOrNull()
            // A tab counts as in view when its bounds lie between 0 and 411, the width of the
            // class's size qualifier; otherwise the row is scrolled to index 0, then 1, and so on
            // up to 9.
            if (n != null && n.boundsInRoot.left >= 0 && n.boundsInRoot.right <= 411) break
            row.performScrollToIndex(i)
        }
        // Clicks the first match even when ten scrolls did not bring it wholly into view.
        app.compose.onAllNodesWithText(label)[0].performClick()
        app.compose.waitForIdle()
    }

    /** Brings the [index]th node with [text] into view (inside its scrolling column or sheet). */
    private fun reveal(text: String, index: Int = 0): SemanticsNodeInteraction {
        app.see(text)
        // Waits for more than index matches, so index 1 needs two nodes with the text.
        app.compose.waitUntil(15_000) { app.compose.onAllNodesWithText(text).fetchSemanticsNodes().size > index }
        // A node with no scrollable ancestor throws on performScrollTo; that failure is ignored
        // and the node is used where it is.
        runCatching { app.compose.onAllNodesWithText(text)[index].performScrollTo() }
        app.compose.waitForIdle()
        return app.compose.onAllNodesWithText(text)[index]
    }

    /**
     * The wait for idle lets the recomposition after the click settle before the next lookup.
     */
    private fun tap(text: String, index: Int = 0) = reveal(text, index).performClick().also { app.compose.waitForIdle() }

    /** Opens the popup of icon [icon] beside "All products" (0 discount, 1 add; a click while a sheet closes is lost) and picks [entry]. */
    private fun productsMenu(icon: Int, entry: String) {
        // Each attempt looks the icons up again, since the row may have moved; after three misses,
        // press below fails on its own wait.
        for (attempt in 1..3) {
            iconsBeside("All products")[icon].performClick()
            if (runCatching { app.waitForText(entry, 5_000) }.isSuccess) break
        }
        press(entry)
    }

    /** Taps [text] through its click action: the popup menus clip their last entry under Robolectric's tall text. */
    private fun press(text: String) {
        app.see(text)
        // Calls the node's click handler directly, so no touch has to land inside bounds that may
        // be clipped.
        app.compose.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)
        app.compose.waitForIdle()
    }

    /** The text field under the caption [label]. */
    private fun field(label: String): SemanticsNodeInteraction {
        // The caption's bottom edge in root coordinates.
        val below = reveal(label).fetchSemanticsNode().let { it.positionInRoot.y + it.size.height }
        val all = app.compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(hasAnyDescendant(hasText(label)))) // in the label's window
        // Takes the text field nearest below the caption, allowing one pixel for rounding. With a
        // caption ending at y 300 and fields at 280, 320 and 400, the field at 320 wins. minBy
        // throws when no field lies below.
        val n = app.node(all.fetchSemanticsNodes().filter { it.positionInRoot.y >= below - 1 }.minBy { it.positionInRoot.y })
        runCatching { n.performScrollTo() }
        return n
    }

    /**
     * performTextInput adds to what the field already holds; the tests that change a value use
     * performTextReplacement instead.
     */
    private fun type(label: String, value: String) = field(label).performTextInput(value).also { app.compose.waitForIdle() }

    /** The icon buttons (no text) in the row of the node with [text], left to right. */
    private fun iconsBeside(text: String): List<SemanticsNodeInteraction> {
        val row = reveal(text).fetchSemanticsNode().boundsInRoot
        val all = app.compose.onAllNodes(hasClickAction())
        // A clickable counts as in the row when its vertical centre lies between the row's top and
        // bottom, and as an icon when it has no Text property. The list is ordered by left edge,
        // so index 0 is the leftmost icon.
        return all.fetchSemanticsNodes().withIndex()
            .filter { (_, n) -> n.boundsInRoot.center.y in row.top..row.bottom && SemanticsProperties.Text !in n.config }
            .sortedBy { it.value.boundsInRoot.left }.map { app.node(it.value) }
    }

    /** Answers the system picker the app started (gallery or documents) with [file]. */
    private fun pick(file: File) {
        // Lets the click that opened the picker finish first.
        app.compose.waitForIdle()
        // The shadow hands back the latest activity the app started for a result, and RESULT_OK
        // with a file URI is delivered to it, reaching the app's result callback as the picked
        // item. A picker must already have been started.
        app.compose.activityRule.scenario.onActivity { a ->
            val req = shadowOf(a).nextStartedActivityForResult
            shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        app.compose.waitForIdle()
    }

    /** The clickable nodes with no text and no description (picture boxes, icon buttons) in the window that shows [text]. */
    private fun plainButtonsWith(text: String) = app.compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasAnyDescendant(hasText(text)))
        and !hasText("", substring = true) and !hasContentDescription("", substring = true))

    /** Fills the [count] picture boxes of the upload sheet titled [title], each from the gallery, each sent to upload/file. */
    private fun uploadPictures(title: String, count: Int) {
        app.see(title)
        val boxes = plainButtonsWith(title)
        for (i in 0 until count) { // the lower boxes lie below the unscrolled sheet's end: tapped through their click action
            boxes[i].performSemanticsAction(SemanticsActions.OnClick)
            pick(picture("picture$i.png"))
            // Each pick must finish uploading before the next box is used: the log must hold
            // exactly i + 1 successful uploads, so any earlier upload in the same test would break
            // the count.
            app.compose.waitUntil(10_000) { site.log.count { "upload/file -> 200" in it } == i + 1 }
            Thread.sleep(200); app.compose.waitForIdle() // the answer's way back into the sheet
        }
    }

    /**
     * Copies a PNG from the project's own drawables into a fresh temporary folder under the
     * requested name. The relative path assumes the working directory is the module root, as
     * StubBackend's path does.
     */
    private fun picture(name: String) = File(Files.createTempDirectory("pick").toFile(), name)
        .apply { writeBytes(File("src/main/res/drawable-nodpi/arrow_right.png").readBytes()) }

    /** Taps outside the open bottom sheet. */
    private fun closeSheet() {
        // There is one root per window, so the count drops when the sheet's window goes away.
        val windows = app.compose.onAllNodes(isRoot()).fetchSemanticsNodes().size
        // The last node described as Close sheet belongs to the topmost sheet.
        app.compose.onAllNodesWithContentDescription("Close sheet").onLast().performSemanticsAction(SemanticsActions.OnClick)
        runCatching { app.compose.waitUntil(5_000) { app.compose.onAllNodes(isRoot()).fetchSemanticsNodes().size < windows } } // it slides away first
    }

    private fun openProducts() {
        // Granted on the application's shadow, so a check for reading images passes without a
        // prompt when the gallery is opened.
        app.compose.activityRule.scenario.onActivity { shadowOf(it.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES) }
        openProfileTab("ali", "ali12345", "Ali Karimi", "Products")
        app.see("Wallet holding")
    }

    /** Opens the "+" popup's form [entry], registers its four pictures and fills what every product form asks. */
    private fun startProductForm(entry: String, titleLabel: String, title: String, price: String, commission: String, category: String, label: String) {
        openProducts()
        productsMenu(1, entry)
        tap("Register pictures")
        uploadPictures("Product pictures", 4)
        press("Upload")
        type(titleLabel, title)
        type("Product price", price)
        type("Marketing commission", commission)
        // The first tap opens the category list; the second picks an entry from it.
        tap("Select category"); tap(category)
        field("Product labels").performTextInput(label); field("Product labels").performImeAction()
    }

    /** The id of the product the site logged as saved, of [kind]. */
    private fun savedProduct(kind: String) = site.log.firstNotNullOf { Regex("product (\\d+) saved by user \\d+ \\($kind\\)").find(it)?.groupValues?.get(1) }

    @Test
    fun productsTabShowsStatsAndListsTheVendorsProductsByKind() {
        openProfileTab("ali", "ali12345", "Ali Karimi", "Products")
        app.see("Wallet holding")
        // The figures are compared as shown, with their thousands separators.
        assertTrue(app.texts().containsAll(listOf("989,000", "1,189,000", "4 Item", "3 Item", "74 Item", "200,000 Toman")))
        tap("All products")
        app.see("Leather Notebook")
        // Waiting for the page-1 request makes sure the list on screen is the server's answer.
        waitForLog("POST /wp-json/mlm-api/v1/products/me?paged=1&count=20 -> 200")
        val all = listOf("Compose Recipes (draft)", "Android with Compose", "Kotlin Cheat Sheet", "Leather Notebook")
        assertTrue(app.texts().containsAll(all + listOf("Pending", "120,000 Toman", "870 Visit")))
        tap("Files")
        // Texts keep screen order, so the Files tab must show exactly the draft and the cheat
        // sheet, in the same order as under All products.
        assertEquals(listOf("Compose Recipes (draft)", "Kotlin Cheat Sheet"), app.texts().filter { it in all })
        tap("Courses")
        assertEquals(listOf("Android with Compose"), app.texts().filter { it in all })
        tap("Android with Compose")
        // Opening a course fetches it by id from the wc/v3 products endpoint before its page
        // shows.
        waitForLog("GET /wp-json/wc/v3/products/104 -> 200")
        app.see("Watch the intro")
    }

    @Test
    fun aPhysicalProductWithItsPicturesIsSentForReview() {
        startProductForm("Add new product", "Product title", "Canvas Bag", "350000", "10", "Goods", "bags")
        type("Product weight", "400.5")
        type("Product stock", "12")
        type("Product description", "A strong canvas bag.")
        tap("Send for review")
        app.see("All fields with a star are necessary") // not a whole number: asked again, nothing sent
        assertTrue(site.log.none { "products/new" in it })
        // Replaces the refused weight instead of appending to it.
        field("Product weight").performTextReplacement("400")
        tap("Send for review")
        waitForLog("POST /wp-json/mlm-api/v1/products/new/physical -> 200")
        app.compose.waitUntil(5_000) { "Send for review" !in app.texts() } // the sheet closes
        tap("All products")
        app.see("Canvas Bag")
        assertTrue(app.texts().containsAll(listOf("350,000 Toman", "Pending")))
        // The stored product is read back by the id taken from the log and checked piece by piece.
        // image_id 1 is the first of the four uploads, and the gallery holds uploads 2 to 4.
        val stored = app.ask("products/get?post_id=" + savedProduct("physical"))
        for (part in listOf("\"title\":\"Canvas Bag\"", "\"price\":\"350000\"", "\"weight\":\"400\"", "\"quantity\":\"12\"",
            "\"ref_percent\":\"10\"", "\"cats\":[10]", "\"image_id\":\"1\"", "uploads/2/", "uploads/3/", "uploads/4/")) assertTrue(part, part in stored)
    }

    @Test
    fun aFileProductWithAnUploadedDocumentIsSentForReview() {
        startProductForm("Add new file", "Product title", "Icon Set", "50000", "5", "Digital", "icons")
        tap("Upload product files")
        type("File name", "Guide")
        val linkButton = plainButtonsWith("Upload file note")[0] // beside the link field
        linkButton.performClick() // an empty link: the document picker
        pick(File(Files.createTempDirectory("pick").toFile(), "guide.pdf").apply { writeText("%PDF-1.4 guide") })
        app.see("1 File uploaded successfully")
        // The document is the fifth upload of the test, after the four pictures.
        assertTrue(site.log.any { it.startsWith("upload 5 guide.pdf") })
        type("File name", "Extras")
        field("File link").performTextReplacement("https://cdn.example.com/extras.zip") // a pasted link
        // With a link in the field, the same button adds the file without a picker. The check
        // below expects the stored name extras.zip, taken from the link, not the typed Extras.
        linkButton.performClick()
        app.see("2 File uploaded successfully")
        press("Upload")
        app.see("Guide") // the form lists the file
        type("File pages or total time", "20")
        tap("Register product")
        waitForLog("POST /wp-json/mlm-api/v1/products/new/file -> 200")
        val stored = app.ask("products/get?post_id=" + savedProduct("file"))
        for (part in listOf("\"title\":\"Icon Set\"", "\"price\":\"50000\"", "\"cats\":[20]", "\"page_count\":\"20\"",
            "\"name\":\"guide.pdf\",\"file\":\"${site.baseUrl}uploads/5/guide.pdf\"", "\"name\":\"extras.zip\",\"file\":\"https://cdn.example.com/extras.zip\"}}"))
            assertTrue(part, part in stored)
    }

    @Test
    fun aCourseIsSavedAndGetsAChapterThatCanBeEdited() {
        startProductForm("Add new course", "Course title", "Kotlin Flows", "700000", "15", "Digital", "kotlin")
        type("Teacher name", "Ali Karimi")
        type("Course compilation percentage", "40.5")
        tap("Apply and continue")
        app.see("All fields with a star are necessary") // not a whole number: asked again, nothing sent
        assertTrue(site.log.none { "products/new" in it })
        field("Course compilation percentage").performTextReplacement("40")
        tap("Apply and continue")
        waitForLog("POST /wp-json/mlm-api/v1/products/new/course -> 200")
        val course = savedProduct("course")
        // After the course is saved, its chapter list is read for the new id taken from the log.
        waitForLog("POST /wp-json/mlm-api/v1/products/course/articles?course_id=$course -> 200")
        // The form is a lazy list whose later rows are not composed until scrolled to, so the
        // scroll inside tap could not reach Add new chapter; index 2 brings it in.
        app.compose.onNode(hasScrollToIndexAction() and hasAnyAncestor(hasAnyDescendant(hasText("Add new course")))).performScrollToIndex(2)
        tap("Add new chapter")
        app.see("Select chapter picture") // the sheet is open
        plainButtonsWith("Select chapter picture")[0].performClick()
        pick(picture("chapter.png")) // the chapter's own picture, upload 5 (the product's pictures were 1-4)
        // Five successful uploads in all: the four product pictures and this one.
        app.compose.waitUntil(10_000) { site.log.count { "upload/file -> 200" in it } == 5 }
        // Replaces whatever the index field holds with 1.
        field("Chapter index").performTextReplacement("1")
        type("Chapter title", "Cold flows")
        type("Chapter description", "Flow builders and operators.")
        tap("Submit")
        app.see("1. Cold flows") // the chapters read again
        tap("Edit")
        // The edit form is filled from the saved chapter.
        assertEquals("1", field("Chapter index").fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        field("Chapter title").performTextReplacement("Hot flows")
        tap("Submit")
        app.see("1. Hot flows")
        // Creating and editing post to the same save endpoint, once each.
        assertEquals(2, site.log.count { it == "POST /wp-json/mlm-api/v1/products/course/chapter/save -> 200" })
        tap("Add new lesson")
        field("Chapter index").performTextReplacement("1.5")
        type("Chapter title", "collect")
        type("Chapter description", "12 minutes")
        // The status choice opens on Free. The lesson is set to Vip, which the last check expects
        // to be kept after an edit.
        tap("Free"); press("Vip")
        tap("Register lesson") // not a whole number: nothing is sent
        field("Chapter index").performTextReplacement("1")
        tap("Register lesson")
        app.see("1. collect")
        tap("Edit", 1) // the lesson's form shows what was saved
        assertEquals("12 minutes", field("Chapter description").fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        field("Chapter title").performTextReplacement("collect again")
        tap("Register lesson")
        app.see("1. collect again")
        val stored = app.ask("products/get?post_id=$course")
        for (part in listOf("\"title\":\"Kotlin Flows\"", "\"teacher_name\":\"Ali Karimi\"", "\"course_fill\":\"40\"")) assertTrue(part, part in stored)
        val chapters = app.ask("products/course/articles?course_id=$course")
        // The edited chapter is stored under priority 1 with the new title and the description
        // typed first.
        assertTrue(chapters.contains("\"priority\":\"1\",\"text\":\"Flow builders and operators.\",\"title\":\"Hot flows\""))
        assertTrue(chapters, chapters.contains("\"image_id\":5,")) // its own picture
        assertTrue(chapters, chapters.contains("\"status\":\"vip\",\"text\":\"12 minutes\",\"title\":\"collect again\"")) // an edit keeps the status
    }

    @Test
    fun couponsAreListedCreatedForAProductAndDeleted() {
        openProducts()
        productsMenu(0, "Discount codes")
        app.see("welcome10")
        waitForLog("GET /wp-json/wc/v3/coupons -> 200")
        assertTrue(app.texts().containsAll(listOf("ali20", "20%", "10%")))
        closeSheet()
        productsMenu(0, "Add discount code")
        app.see("Active for")
        // These fields are found by the text they carry themselves, unlike field(), which looks
        // below a separate caption.
        app.compose.onNode(hasSetTextAction() and hasText("Discount code")).performTextInput("spring15")
        app.compose.onNode(hasSetTextAction() and hasText("Discount percentage")).performTextInput("15")
        tap("Select a product"); tap("Android with Compose")
        tap("Public discount code"); tap("Private discount code")
        app.compose.onNode(hasSetTextAction() and hasText("Active until")).performTextInput("2027-06-30")
        // Two nodes now carry this text; the second is clicked.
        tap("Add discount code", 1)
        waitForLog("POST /wp-json/wc/v3/coupons -> 201")
        // The server's coupon list holds the new code with amount 15.
        assertTrue(app.ask("wc/v3/coupons").contains("\"amount\":\"15\",\"code\":\"spring15\""))
        productsMenu(0, "Add discount code") // open again for the next code: the form stays
        app.see("Active for")
        app.compose.waitForIdle()
        assertTrue("Active for" in app.texts())
        closeSheet()
        productsMenu(0, "Discount codes")
        app.see("spring15")
        // After the new code, with its captions dropped, come its percentage and end date, then
        // the next card's code, so the new code is listed first.
        assertEquals(listOf("spring15", "15%", "2027-06-30", "ali20"), app.texts().dropWhile { it != "spring15" }.filter { it != "Percentage" && it != "Active until" && it != "Code" }.take(4))
        val code = reveal("welcome10").fetchSemanticsNode().boundsInRoot
        val buttons = app.compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasAnyDescendant(hasText("welcome10"))) and !hasText("", substring = true))
        // Only clickables whose top lies less than 60 px below the code's bounds count, which
        // leaves out the buttons of other cards; the rightmost of them is taken.
        buttons.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top in code.bottom..code.bottom + 60 }
            .maxBy { it.value.boundsInRoot.left }.let { app.node(it.value).performClick() } // under the code: edit, remove
        waitForLog("DELETE /wp-json/wc/v3/coupons/801 -> 200") // then the list is read again
        // Waits for the list read after the delete to drop the code.
        app.compose.waitUntil(5_000) { "welcome10" !in app.texts() }
        assertFalse(app.ask("wc/v3/coupons").contains("welcome10"))
    }

    @Test
    fun articlesAreListedAndANewOneWithAPosterIsSentForReview() {
        app.compose.activityRule.scenario.onActivity { shadowOf(it.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES) }
        openProfileTab("ali", "ali12345", "Ali Karimi", "Writings articles")
        app.see("Welcome to IxsaNex")
        waitForLog("POST /wp-json/mlm-api/v1/posts/me?paged=1&count=20 -> 200")
        assertTrue(app.texts().containsAll(listOf("Testing composables (draft)", "Getting started with Compose", "230 Visit")))
        // The first text field on the tab is the search.
        val search = app.compose.onAllNodes(hasSetTextAction())[0]
        search.performTextInput("Compose"); search.performImeAction()
        until { app.texts().let { "Welcome to IxsaNex" !in it && "Getting started with Compose" in it } } // the search's answer came
        search.performTextClearance(); search.performImeAction() // the search emptied: all articles, each once
        app.see("Welcome to IxsaNex")
        // Retried until it holds, since the list is loaded again after the empty search.
        app.eventually { assertEquals(1, app.texts().count { it == "Getting started with Compose" }) }
        iconsBeside("Search").last().performClick() // the search field, add
        app.see("Add new articles")
        // An empty form is refused first.
        tap("Register article")
        app.see("All fields with a star are necessary")
        // The picture box is the first clickable with neither text nor description in the sheet.
        plainButtonsWith("Select article picture")[0].performClick(); pick(picture("poster.png"))
        // The poster is the test's only upload, which is why image_id 1 is expected below.
        app.compose.waitUntil(10_000) { site.log.any { "upload/file -> 200" in it } }
        type("Article title", "Flows in practice")
        type("Text", "Collecting flows in Compose.")
        tap("Select category"); tap("Tutorials")
        field("Product labels").performTextInput("flows"); field("Product labels").performImeAction()
        tap("Register article")
        waitForLog("POST /wp-json/mlm-api/v1/posts/new -> 200")
        app.compose.waitUntil(5_000) { "Add new articles" !in app.texts() } // the sheet closes
        profileTab("Products"); profileTab("Writings articles") // the list is read when the tab opens
        app.see("Flows in practice")
        assertEquals("Flows in practice", app.texts().dropWhile { it != "Search" }[1]) // newest first
        val stored = app.ask("posts/get?post_id=205") // posts and products share their ids: 205 is the next
        for (part in listOf("\"cats\":[41]", "\"content\":\"Collecting flows in Compose.\"", "\"image_id\":\"1\"", "\"title\":\"Flows in practice\"")) assertTrue(part, part in stored)
    }

    @Test
    fun feedbacksListCommentsOnTheVendorsPostsAndOpenThemInTheBrowser() {
        openProfileTab("ali", "ali12345", "Ali Karimi", "Feedbacks")
        app.see("Could you add a part on lists?")
        waitForLog("POST /wp-json/mlm-api/v1/comments/me?paged=1&count=40 -> 200")
        val shown = app.texts()
        assertTrue(shown.containsAll(listOf("Mina Rahimi", "Clear and well paced. Thanks!", "Beautiful leather.", "sara@example.com")))
        assertTrue("Glad it helps, more lessons are coming." !in shown) // ali's own answer
        assertTrue(shown.indexOf("Could you add a part on lists?") < shown.indexOf("Beautiful leather.")) // newest first
        tap("See comment")
        // The See comment tap starts a view intent, read from the application's shadow.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(site.baseUrl + "getting-started-with-compose/", intent.dataString) // the newest comment's post
    }

    @Test
    fun marketingLinksAreSearchedSortedFilteredByVendorAndCopied() {
        openProfileTab("reza", "reza1234", "Reza Moradi", "Marketing")
        app.see("Commission: 15% (148,500 Toman)")
        val names = listOf("Wallpaper Pack", "Android with Compose", "Kotlin Cheat Sheet", "Leather Notebook", "Desk Lamp")
        // A lambda, so each call reads the screen anew.
        val links = { app.texts().filter { it in names }.take(2) } // the first two cards
        assertEquals(listOf("Wallpaper Pack", "Android with Compose"), links()) // newest first
        app.compose.onNode(hasSetTextAction() and hasAnyAncestor(hasAnyDescendant(hasText("All vendors")))).run {
            performTextInput("wallpaper"); performImeAction()
        }
        until { links() == listOf("Wallpaper Pack") }
        tap("Newest"); tap("Best seller") // the sort sheet
        until { links() == listOf("Android with Compose", "Kotlin Cheat Sheet") }
        tap("All vendors")
        app.see("Filter by vendors")
        waitForLog("POST /wp-json/mlm-api/v1/vendors/list?paged=1&count=20 -> 200")
        tap("Neda Hosseini")
        until { links() == listOf("Wallpaper Pack", "Desk Lamp") }
        // Four list requests: the first load, the search, the sort and the vendor filter.
        assertEquals(4, site.log.count { it == "POST /wp-json/mlm-api/v1/links/list -> 200" })
        // the copy button, squeezed out of its card by Robolectric's tall text: tapped through its click action
        app.compose.onAllNodesWithContentDescription("Your link")[0].performSemanticsAction(SemanticsActions.OnClick)
        // Both !! operators fail the test if no clip was set.
        val clip = ApplicationProvider.getApplicationContext<Application>().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(site.baseUrl + "product/wallpaper-pack/?ref=reza", clip.getItemAt(0).text)
    }

    @Test
    fun referralsOpenTheirLandingPageAndSubsetsListTheDownLine() {
        openProfileTab("reza", "reza1234", "Reza Moradi", "Marketing")
        tap("Referrals")
        waitForLog("POST /wp-json/mlm-api/v1/referrals/list?paged=1&count=20 -> 200")
        val landing = site.baseUrl + "product/android-with-compose/?ref=reza"
        // The landing link is shown as text and is also the tap target below.
        app.see(landing)
        val shown = app.texts()
        assertTrue(shown.containsAll(listOf("instagram", "10.0.0.9", "telegram", site.baseUrl + "product/kotlin-cheat-sheet/?ref=reza")))
        assertTrue(shown.indexOf("instagram") < shown.indexOf("telegram")) // newest first
        tap(landing)
        assertEquals(landing, shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.dataString)
        tap("Subset list")
        waitForLog("POST /wp-json/mlm-api/v1/subsets/list?paged=1&count=20 -> 200")
        app.see("Sara Ahmadi")
        assertTrue(app.texts().containsAll(listOf("Get my link", "My representation", "Mina Rahimi", "Ref count", "Subset count")))
    }

    /** On Robolectric's own screen: a dialog holding a text field never gets idle under a size qualifier (robolectric#8460). */
    @Test
    @Config(qualifiers = "en")
    fun subsetsShowMyLinkAndSetMyRepresentative() {
        openProfileTab("reza", "reza1234", "Reza Moradi", "Marketing")
        press("Subset list")
        waitForLog("POST /wp-json/mlm-api/v1/subsets/list?paged=1&count=20 -> 200")
        app.eventually { // the dialog takes the code and link the page has when it opens: opened again until they came
            // Save is pressed before the assertion, so the dialog is closed whenever eventually
            // runs the block again.
            press("Get my link")
            app.see("Your link")
            val shown = app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().map { it.config[SemanticsProperties.EditableText].text }
            press("Save")
            assertEquals(listOf("reza", site.baseUrl + "?ref=reza"), shown)
        }
        press("My representation") // reza has none yet: the form to set one
        app.see("Please enter your representation code")
        // The only text field on screen takes the code.
        app.compose.onNode(hasSetTextAction()).performTextInput("mina")
        press("Save")
        waitForLog("POST /wp-json/mlm-api/v1/subsets/parent -> 200")
        until { "Please enter your representation code" !in app.texts() } // the dialog closes on success
        // The representative is stored by name in the subset list.
        assertTrue(app.ask("subsets/list").contains("\"parent_name\":\"Mina Rahimi\""))
    }

    @Test
    fun incompleteProductFormsShowTheirMessageAndSendNothing() {
        openProducts()
        productsMenu(1, "Add new product")
        type("Product title", "Half a product")
        tap("Send for review")
        app.see("All fields with a star are necessary")
        tap("Register pictures")
        uploadPictures("Product pictures", 1) // the poster only
        press("Upload")
        // Only one of the four pictures was uploaded, so this message shows, and neither attempt
        // sent a product.
        app.see("Please upload all the pictures")
        assertTrue(site.log.none { "products/new" in it })
    }
}
