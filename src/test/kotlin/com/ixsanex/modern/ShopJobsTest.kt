package com.ixsanex.modern

import android.widget.VideoView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The shop's jobs (survey shop.md §1: home, categorize, search, product, post, player) as a person does them. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h740dp")
class ShopJobsTest {
    @get:Rule
    val app = AppRobot()

    private val site get() = StubBackend.server

    private fun waitForLog(line: String) = app.compose.waitUntil(15_000) { site.log.any { it == line } }

    /** Brings the [index]th node with [text] on screen, through the vertical lists and then its own (horizontal) one. */
    private fun reveal(text: String, index: Int = 0): SemanticsNodeInteraction {
        app.see(text)
        val lists = app.compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        for (i in lists.fetchSemanticsNodes().indices.reversed()) runCatching { lists[i].performScrollToNode(hasText(text)) }
        runCatching { app.compose.onAllNodesWithText(text)[index].performScrollTo() }
        app.compose.waitForIdle()
        // lift a node left at the bottom edge above the product page's floating buy/marketing bar
        if (app.compose.onAllNodesWithText(text)[index].fetchSemanticsNode().boundsInRoot.bottom > 740 - 90) lift()
        return app.compose.onAllNodesWithText(text)[index]
    }

    private fun lift() {
        runCatching { app.compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))[0]
            .performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.ScrollBy) { it(0f, 120f) } }
        app.compose.waitForIdle()
    }

    private fun tap(text: String, index: Int = 0) = reveal(text, index).performClick().also { app.compose.waitForIdle() }

    /** Opens bottom tab [index] and waits for its [text] (a second try when the first click comes too early). */
    private fun openTab(index: Int, text: String) {
        app.openTab(index)
        if (runCatching { app.waitForText(text, 5_000) }.isFailure) app.openTab(index)
        app.see(text)
    }

    /** Clicks the "See all" in the row of the showcase titled [title] (an index shifts while the lazy home list scrolls). */
    private fun seeAllOf(title: String) {
        for (attempt in 1..3) { // clicked again when the click was lost while the home list moved
            app.see(title)
            runCatching { app.compose.onAllNodesWithText(title)[0].performScrollTo() }
            app.compose.waitForIdle()
            val row = app.compose.onAllNodesWithText(title)[0].fetchSemanticsNode().boundsInRoot
            app.node(app.compose.onAllNodesWithText("See all").fetchSemanticsNodes().first { it.boundsInRoot.center.y in row.top..row.bottom })
                .performClick()
            app.compose.waitForIdle()
            if (runCatching { app.eventually(5_000) { assertEquals(title, app.texts().first()) } }.isSuccess) return
        }
    }

    /** The icon buttons (no text) in the row of the node with [text], left to right. */
    private fun iconsBeside(text: String): List<SemanticsNodeInteraction> {
        runCatching { app.compose.onAllNodesWithText(text, substring = true)[0].performScrollTo() }
        lift()
        val row = app.compose.onAllNodesWithText(text, substring = true)[0].fetchSemanticsNode().boundsInRoot
        val all = app.compose.onAllNodes(hasClickAction())
        return all.fetchSemanticsNodes().withIndex()
            .filter { (_, n) -> n.boundsInRoot.center.y in row.top..row.bottom && SemanticsProperties.Text !in n.config }
            .sortedBy { it.value.boundsInRoot.left }.map { app.node(it.value) }
    }

    @Test
    fun homeShowsOffersNewestHotProductsAndBlogPostsFromTheSite() {
        app.waitForTabs()
        // offers (on sale: 106, 101), newest first (106), best sellers first (105), category tabs, blog posts;
        // each section loads on its own, so each is waited for
        val shown = listOf("Getting started with Compose", "Amazing offers", "Leather Notebook", "199,000", "250,000", "Newest",
            "Best seller", "Goods", "Digital", "Shipping update", "Wallpaper Pack", "Git Basics")
        fun first(section: String) = app.texts().let { it.getOrNull(it.indexOf(section) + 2) }
        app.eventually {
            assertTrue(app.texts().containsAll(shown))
            assertEquals("Wallpaper Pack", first("Newest"))
            assertEquals("Git Basics", first("Best seller"))
        }
        for (line in listOf("POST /wp-json/mlm-api/v1/products/offers?page=1&per_page=20 -> 200",
            "GET /wp-json/wc/v3/products?page=1&per_page=20&order=desc&status=publish&stock_status=instock&orderby=popularity -> 200",
            "POST /wp-json/mlm-api/v1/posts/search?paged=1 -> 200")) assertTrue(line, line in site.log)
    }

    @Test
    fun seeAllOpensTheNewestAndTheBestSellerLists() {
        app.waitForTabs()
        app.see("Wallpaper Pack")
        app.withSiteDown { // a list that cannot be read stops showing its loading row
            seeAllOf("Newest")
            Thread.sleep(1_000)
            app.eventually { assertTrue(app.compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty()) }
        }
        app.back()
        seeAllOf("Newest")
        app.see("Kotlin Cheat Sheet") // the list goes beyond the home showcase's first cards
        app.eventually { assertEquals("Newest", app.texts().first()) }
        app.back()
        seeAllOf("Best seller")
        waitForLog("GET /wp-json/wc/v3/products?page=1&per_page=20&order=desc&status=publish&stock_status=instock&orderby=popularity -> 200")
        app.see("Git Basics")
        app.eventually { assertEquals(listOf("Best seller", "Git Basics"), app.texts().take(2)) }
    }

    @Test
    fun searchShowsTheSiteResultsAndOpensAProductOrAPost() {
        app.waitForTabs()
        tap("Search")
        app.compose.onNode(hasSetTextAction()).performTextInput("compose")
        app.see("Android with Compose")
        waitForLog("GET /wp-json/wp/v2/search/?search=compose -> 200")
        app.eventually { assertEquals(listOf("Getting started with Compose", "Android with Compose"), app.texts()) }
        tap("Android with Compose")
        app.see("Buy the course")
        assertTrue("GET /wp-json/wc/v3/products/104 -> 200" in site.log)
        app.eventually { assertTrue(app.texts().containsAll(listOf("Android with Compose", "990,000", "1,200,000"))) }
        reveal("Seven years of Android.")
        tap("Git Basics") // a similar product of a product opened by its id: the page follows it
        app.eventually { assertFalse("Ali Karimi" in app.texts()) } // its own seller
        app.compose.mainClock.advanceTimeBy(1_000)
        assertFalse("Ali Karimi" in app.texts())
        app.back() // the search screen again, empty
        app.compose.onNode(hasSetTextAction()).performTextInput("started")
        tap("Getting started with Compose")
        waitForLog("POST /wp-json/mlm-api/v1/posts/details -> 200")
        app.see("Comments")
        app.eventually { assertTrue(app.texts().containsAll(listOf("Getting started with Compose", "Details"))) }
    }

    @Test
    fun categorizeGoesFromCategoriesToSubcategoriesToItemsAndFromBlogCategoriesToPosts() {
        app.waitForTabs()
        openTab(1, "Weblog")
        tap("Digital")
        app.see("Downloads and courses.")
        app.eventually { assertTrue(app.texts().containsAll(listOf("E-books", "Courses", "2 Product", "Graphics"))) }
        tap("Courses")
        waitForLog("GET /wp-json/wc/v3/products?page=1&per_page=20&category=22&order=desc&status=publish&stock_status=instock -> 200")
        app.see("Git Basics")
        app.eventually { assertTrue(app.texts().containsAll(listOf("Courses", "Android with Compose"))) }
        app.back() // the phone's back: Digital's subcategories again
        app.see("Downloads and courses.")
        app.eventually { assertEquals("Digital", app.texts().first()) }
        app.back()
        tap("Weblog")
        tap("Tutorials")
        app.see("Getting started with Compose") // a post of its child category Android
        app.eventually { assertTrue("Welcome to IxsaNex" !in app.texts()) }
        tap("Getting started with Compose")
        waitForLog("POST /wp-json/mlm-api/v1/posts/details -> 200")
        app.see("Comments")
    }

    @Test
    fun productDetailsShowPriceTabsChaptersLessonsAndComments() {
        app.logIn("mina", "mina1234")
        app.waitForTabs()
        tap("Android with Compose")
        app.see("Buy the course")
        app.eventually { assertTrue(app.texts().containsAll(listOf("Android with Compose", "990,000", "Toman", "1,200,000", "4.5", "Watch the intro"))) }
        reveal("Seven years of Android.") // the details tab: teacher, seller (posts/author), similar products
        for (t in listOf("Seller", "Ali Karimi", "Similar products")) app.see(t)
        tap("Comments")
        app.see("Clear and well paced. Thanks!")
        app.eventually { assertTrue("Glad it helps, more lessons are coming." in app.texts()) }
        tap("Headlines")
        app.see("State and navigation")
        iconsBeside("Getting started").last().performClick() // expand the chapter
        app.see("Installing Android Studio")
        app.see("To see this product articles you must buy the course") // the paid lesson; the free one is open
        tap("Details")
        tap("Git Basics") // a similar product: the page follows it, with its own access check and seller
        waitForLog("POST /wp-json/mlm-api/v1/user/access?post_id=105 -> 200")
        app.see("Download with direct link")
        app.eventually { assertFalse("Ali Karimi" in app.texts()) }
    }

    @Test
    fun addToCartRaisesTheCartBadge() {
        app.logIn("mina", "mina1234")
        app.waitForTabs()
        tap("Leather Notebook")
        app.see("Add to cart")
        val badge = { app.compose.onAllNodesWithText("1").fetchSemanticsNodes().any { it.boundsInRoot.bottom in 1f..80f } }
        assertFalse(badge())
        app.compose.onAllNodesWithText("Add to cart").onLast().performClick() // the page's floating buy button, drawn last
        app.see("Added to shopping card successfully")
        app.compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(0)
        app.compose.waitUntil(5_000, badge) // the header's cart badge
        assertEquals(listOf(101), ProfileRealm.getShoppingCard().map { it.id })
    }

    // The writes below touch only what no other test reads back (reza's bookmarks, product 106's ratings and comments).
    @Test
    fun bookmarkAfterLoggingInIsListedByTheSite() {
        app.waitForTabs()
        openTab(3, "Guest user")
        tap("Login")
        app.compose.onNode(hasSetTextAction() and hasText("Username email phone number")).performTextInput("reza")
        app.compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("reza1234")
        tap("Login")
        app.see("Reza")
        openTab(2, "Amazing offers")
        tap("Leather Notebook")
        app.see("Add to cart")
        iconsBeside("Add to cart")[1].performClick() // share, bookmark
        app.see("Added to bookmarks")
        waitForLog("POST /wp-json/mlm-api/v1/bookmark/add?post_id=101 -> 200")
        assertTrue(app.ask("bookmark/search").contains("\"post_id\":101"))
    }

    @Test
    fun ratingAndACommentAreStoredOnTheSite() {
        app.logIn("mina", "mina1234")
        app.waitForTabs()
        tap("Wallpaper Pack")
        app.see(" Visit")
        iconsBeside(" Visit")[4].performClick() // the fifth star
        app.see("Your rate successfully submitted")
        waitForLog("POST /wp-json/mlm-api/v1/posts/rate -> 200")
        assertTrue(app.ask("wc/v3/products/106").contains("\"rating\":\"5.0\""))
        tap("Comments")
        reveal("Add your comment").performTextInput("Are they 4K on tablets too?")
        tap("Send")
        app.see("Your comment has successfully submitted")
        app.see("Are they 4K on tablets too?") // the list read again from comments/get
        assertTrue(app.ask("comments/get", """{"post_id":106}""").contains("Are they 4K on tablets too?"))
    }

    @Test
    fun theAccessCheckShowsAnOwnedProductsDownloads() {
        app.logIn("sara", "sara1234") // bought 103 (order 701)
        app.waitForTabs()
        openTab(1, "Weblog")
        tap("Digital"); tap("E-books"); tap("Kotlin Cheat Sheet")
        app.see("You own this product")
        waitForLog("POST /wp-json/mlm-api/v1/user/access?post_id=103 -> 200")
        tap("You own this product")
        app.see("kotlin-cheat-sheet.pdf")
    }

    @Test
    fun postDetailsShowTheArticleAndItsComments() {
        app.waitForTabs()
        tap("Getting started with Compose")
        app.see("Comments")
        app.eventually { assertTrue(app.texts().containsAll(listOf("Getting started with Compose", "Details"))) }
        tap("Comments")
        app.see("Could you add a part on lists?")
        app.eventually { assertTrue("Mina Rahimi" in app.texts()) }
    }

    @Test
    fun theCourseDemoOpensThePlayer() {
        app.logIn("mina", "mina1234")
        app.waitForTabs()
        tap("Android with Compose")
        tap("Watch the intro")
        app.compose.waitUntil(15_000) { app.compose.onAllNodesWithContentDescription("Back icon").fetchSemanticsNodes().isNotEmpty() }
        app.eventually { assertEquals("Android with Compose", app.texts().first()) }
        var path: String? = null
        app.compose.activityRule.scenario.onActivity { a ->
            fun find(v: android.view.View): VideoView? = v as? VideoView
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            path = org.robolectric.Shadows.shadowOf(find(a.window.decorView)).videoPath
        }
        assertEquals(site.baseUrl + "files/compose-intro.mp4", path)
    }

    @Test
    fun aGuestIsAskedToLogInToBuyBookmarkRateOrComment() {
        app.waitForTabs()
        tap("Leather Notebook")
        tap("Comments")
        app.see("Beautiful leather.")
        assertTrue(app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
        app.see("You did not login yet") // in place of the comment box
        tap("Add to cart", 1)
        app.see("You did not login yet") // the snackbar
        iconsBeside(" Visit")[2].performClick() // a star
        iconsBeside("Add to cart")[1].performClick() // the bookmark
        app.eventually { assertEquals(3, app.texts().count { "You did not login yet" in it }) }
        assertTrue(ProfileRealm.getShoppingCard().isEmpty())
        assertTrue(site.log.none { "bookmark/" in it || "posts/rate" in it || "user/access" in it })
    }
}
