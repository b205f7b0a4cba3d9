/*
 * Drives each service group through the repo its Di object builds, against the stub server, and
 * checks the seeded data and the effect of writes. loginAs stores a token the way the app does, so
 * later repo calls act as that user until another loginAs replaces it. Each test starts with
 * StubBackend.fresh(), whose StubServer is kept for OTP lookups and the base URL, and with a
 * logout so no token is left over.
 */
package com.ixsanex.modern

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.features.auth.di.DiAuth
import com.ixsanex.modern.features.categorize.groups.di.DiCategorize
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesType
import com.ixsanex.modern.features.home.di.DiHome
import com.ixsanex.modern.features.plans.di.DiPremiumPlans
import com.ixsanex.modern.features.post.di.DiPost
import com.ixsanex.modern.features.product.di.DiProduct
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.db.mapper.UserDataModel
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.networking.model.AddNewArticlesInputs
import com.ixsanex.modern.features.profile.networking.model.AddNewProductInputs
import com.ixsanex.modern.features.profile.networking.model.CreateOrderInput
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.NewTicketInputs
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.networking.model.ReplyTicketInputs
import com.ixsanex.modern.features.settings.di.DiSettings
import com.ixsanex.modern.features.splash.di.DiSplash
import com.ixsanex.stub.StubServer
import io.ktor.client.request.get
import io.ktor.client.statement.readBytes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Logs in through the auth repo and stores the token as AuthViewModel does. */
suspend fun loginAs(user: String, pass: String) {
    // The !! makes a login response without a body fail right here, before anything is stored.
    val data = DiAuth.authRepo().login(user, pass).getOrThrow().body()!!.data
    ProfileRealm.updateUserInfo(UserDataModel(accessToken = data.accessToken, refreshToken = data.refreshToken,
        expiresIn = data.expiresIn, userId = data.userId, isLoggedIn = true))
}

/**
 * Each service group through its repo, as the Di functions build it, against the stand-in (seed: stub-seed.json).
 * Users are split so that no test's writes reach another's assertions: ali (plans, vendor), sara (profile, tickets,
 * upload), mina (product), reza (settings, marketing), neda (password reset). The rules are in
 * NetworkingRulesTest.
 */
@RunWith(AndroidJUnit4::class)
class NetworkingTest {
    /**
     * Set in startBackend before every test. The OTP, base-URL and download checks read it.
     */
    private lateinit var server: StubServer

    @Before
    fun startBackend() {
        server = StubBackend.fresh()
        ProfileRealm.logOutUser()
    }

    @Test
    fun splashLoadsAppInfo() = runBlocking {
        // Needs no login: the app info and its two slides are readable before any user signs in.
        val info = DiSplash.splashRepo().getAppInfo().getOrThrow()
        assertEquals("#1565C0", info.data.appColor)
        assertEquals(2, info.data.slides.size)
    }

    @Test
    fun authLogsInVerifiesOtpRegistersAndResetsPassword() = runBlocking {
        val auth = DiAuth.authRepo()
        val login = auth.login("ali", "ali12345").getOrThrow().body()!!.data
        assertEquals(2, login.userId)
        // Only the token's length, 48, is pinned down, not its content.
        assertEquals(48, login.accessToken.length)
        assertEquals(3, auth.otpRequest("09120000003").getOrThrow().body()!!.data.userId)
        // otpRequest makes the server issue a code for the phone number. lastOtp reads that code
        // back from the server, so otpVerify can be called without any real delivery.
        val otp = auth.otpVerify("09120000003", server.lastOtp("09120000003")!!).getOrThrow().body()!!.data
        assertEquals(3, otp.userId)
        assertTrue(otp.accessToken.isNotEmpty())
        // singUp, spelled as it stands, creates the next user, id 7. The login right after shows
        // the stored password works.
        assertEquals(7, auth.singUp("nima", "09120000077", "nima1234").getOrThrow().body()!!.data.userId)
        assertEquals(7, auth.login("nima", "nima1234").getOrThrow().body()!!.data.userId)
        // recoverPassword issues a code keyed by the user name here, not by phone as above.
        // resetPassword takes it back through lastOtp, and the final login with the new password
        // proves the change.
        assertTrue(auth.recoverPassword("neda").getOrThrow().data.codeSent)
        assertTrue(auth.resetPassword("neda", server.lastOtp("neda")!!, "neda-new-1").getOrThrow().body()!!.data.passChanged)
        assertEquals(6, auth.login("neda", "neda-new-1").getOrThrow().body()!!.data.userId)
    }

    @Test
    fun categorizeListsTheCategoryTree() = runBlocking {
        val repo = DiCategorize.categorizeRepo()
        // Top-level product categories with their counts. top[0].child lists the children of the
        // first one.
        val top = repo.getCategories(categoriesType = CategoriesType.ProductCategories).getOrThrow().data
        assertEquals(listOf("Goods" to 2, "Digital" to 4), top.map { it.name to it.count })
        assertEquals(listOf("Stationery", "Lighting"), top[0].child.map { it.name })
        // get4Category takes the parent id as a string and returns its children, here ids 21 to 23
        // in order.
        assertEquals(listOf(21 to "E-books", 22 to "Courses", 23 to "Graphics"),
            repo.get4Category("20", CategoriesType.ProductCategories).getOrThrow().map { it.id to it.name })
    }

    @Test
    fun homeReadsProductsOffersPostsAndSearch() = runBlocking {
        val woo = DiHome.homeRepo()
        // baseApi = false builds the repo on the other base API. Offers and blog posts are read
        // through it; products and search go through the default one.
        val app = DiHome.homeRepo(baseApi = false)
        // Newest runs by id descending, with 102 absent. The hot list orders the same five
        // differently, with 106 in fourth place.
        assertEquals(listOf(106, 105, 104, 103, 101), woo.get10NewestProduct().getOrThrow().map { it.id })
        assertEquals(listOf(105, 104, 103, 106, 101), woo.get10HotProduct().getOrThrow().map { it.id })
        val course = woo.getProductById(104).getOrThrow()
        assertEquals(listOf("Android with Compose", "1200000", "990000", "yes", "Courses"),
            listOf(course.name, course.regularPrice, course.salePrice, course.isCourse, course.categories.single().name))
        assertEquals(listOf(106, 101, 104), app.getTimeLimitedOffers().getOrThrow().data.items.map { it.id })
        assertEquals(listOf("Shipping update", "Getting started with Compose", "Welcome to IxsaNex"),
            app.get10WebLogPost().getOrThrow().data.items.map { it.title })
        // One search returns posts and products together, each tagged with its subtype.
        assertEquals(listOf("post" to 202, "product" to 104), woo.search("with compose").getOrThrow().map { it.subtype to it.id })
        // '&' and '=' stay inside the value; split off, the search would be "Wallpaper" and find 106.
        assertEquals(emptyList<Int>(), woo.search("Wallpaper&Pack=1").getOrThrow().map { it.id })
    }

    @Test
    fun plansListProductsAndSubscribe() = runBlocking {
        // Plan data needs a token, so a user logs in first.
        loginAs("ali", "ali12345")
        val repo = DiPremiumPlans.premiumPlansRepo()
        val plans = repo.getPlans().getOrThrow().data
        assertEquals(listOf("Bronze" to 100000, "Gold" to 300000), plans.plans.map { it.name to it.price })
        // No active plan yet, so the access flags below come from the seed alone.
        assertEquals(emptyList<Int>(), plans.activePlans)
        // In the list from getPlansProduct(1, 2), 103 and 104 are open and 106 is closed.
        assertEquals(listOf(103 to true, 104 to true, 106 to false), repo.getPlansProduct(1, 2).getOrThrow().data.items.map { it.id to it.access })
        // buyNewPlan(2) answers with the plan id. Afterwards plan 2 is active and 106 turns
        // accessible, so access follows the user's active plans.
        assertEquals(2, repo.buyNewPlan(2).getOrThrow().body()!!.data!!.planId)
        assertEquals(listOf(2), repo.getPlans().getOrThrow().data.activePlans)
        assertTrue(repo.getPlansProduct(1, 2).getOrThrow().data.items.single { it.id == 106 }.access)
    }

    @Test
    fun postReadsDetailsAndComments() = runBlocking {
        val repo = DiPost.postRepo()
        // Post ids are passed as strings. This post carries exactly one category and one tag.
        val post = repo.postDetails("202").getOrThrow().data
        assertEquals(listOf("Getting started with Compose", "Ali Karimi", "Android", "compose"),
            listOf(post.title, post.authorName, post.category.single().name, post.tags.single().name))
        assertEquals(listOf("Mina Rahimi" to "Could you add a part on lists?"),
            repo.postComments("202").getOrThrow().data.items!!.map { it.name to it.comment })
    }

    /** Comments new+get are in NetworkingRulesTest.writtenProfileAndCommentComeBack. */
    @Test
    fun productChecksAccessAuthorArticlesRateAndBookmark() = runBlocking {
        loginAs("mina", "mina1234")
        val repo = DiProduct.productRepo()
        // Access is per product for this user: 104 is closed and 105 is open.
        assertEquals(false, repo.checkUserAccess(104).getOrThrow().data!!.access)
        assertEquals(true, repo.checkUserAccess(105).getOrThrow().data!!.access)
        // The author id comes back as a string.
        assertEquals("2" to "Ali Karimi", repo.getProductAuthor(104).getOrThrow().data.let { it.authorId to it.authorName })
        val articles = repo.getProductArticles(104).getOrThrow().data!!
        // Without access to 104, permission is false. The first lesson stays open while the second
        // is listed with empty content, so locked lessons are listed but blanked.
        assertEquals(false, articles.permission)
        assertEquals(listOf("Getting started", "State and navigation"), articles.items!!.map { it.title })
        assertEquals(listOf(true, false), articles.items!![0].lessons!!.map { it.access })
        assertEquals("", articles.items!![0].lessons!![1].content)
        // The first rating of 103 gives average "3.0" over one vote, and the average is a string.
        assertEquals("3.0" to 1, repo.rateProduct(103, 3f).getOrThrow().data!!.let { it.average to it.total })
        // That bookmark is then the only entry in this user's bookmark list, as the profile repo
        // reads it.
        repo.addToBookmarks(103).getOrThrow()
        assertEquals(listOf(103 to "Kotlin Cheat Sheet"), DiProfile.profileRepo().getBookmarks().getOrThrow().data.products.map { it.postId to it.title })
    }

    @Test
    fun settingsReadStatsAndUpgradeData() = runBlocking {
        loginAs("reza", "reza1234")
        val repo = DiSettings.settingRepo()
        val stats = repo.userStats().getOrThrow().data
        assertEquals(listOf(45000, 45000, 0), listOf(stats.balance, stats.totalIncome, stats.totalWithdrawal))
        assertTrue(stats.verifyStatus)
        // chartData holds seven points.
        assertEquals(7, stats.chartData.size)
        val upgrade = repo.upgradeData().getOrThrow().data
        // melliFile comes back as an absolute URL under server.baseUrl, not as a bare path.
        assertEquals(listOf("ok", "0023456789", "${server.baseUrl}images/melli-reza.png"), listOf(upgrade.status, upgrade.melli, upgrade.melliFile))
    }

    /** Profile save is in NetworkingRulesTest.writtenProfileAndCommentComeBack. */
    @Test
    fun profileReadsProfileNotificationsWalletPlansBookmarksAndFeedbacks() = runBlocking {
        loginAs("sara", "sara1234")
        val repo = DiProfile.profileRepo()
        val profile = repo.profileInfo().getOrThrow()
        // profileInfo returns the raw response, so its code is checked before the body is read.
        assertEquals(200, profile.code)
        val me = profile.body()!!.data
        assertEquals(listOf("sara", "Sara", "Ahmadi", "sara@example.com"), listOf(me.login, me.fname, me.lname, me.email))
        assertEquals(ProfileModel.Role.CUSTOMER, me.role)
        assertEquals(listOf("New premium plans" to "unseen", "Welcome to the new app" to "seen"),
            repo.notificationList(1).getOrThrow().data.items.map { it.title to it.status })
        // One notification starts unseen. After notificationDetails(2) the unread count drops from
        // 1 to 0, so reading the details marks it seen.
        assertEquals(1, repo.unreadNotificationCount().getOrThrow())
        assertEquals("<p>The Gold plan now includes the Compose course.</p>", repo.notificationDetails(2).getOrThrow().data.content)
        assertEquals(0, repo.unreadNotificationCount().getOrThrow())
        // transactions takes a type code; 6 returns the wallet charge.
        assertEquals(listOf("500000" to "Wallet charge"), repo.transactions(6).getOrThrow().data.items.map { it.amount to it.text })
        assertEquals(listOf("Bronze" to "active"), repo.plansHistory().getOrThrow().data.items.map { it.planData.name to it.status })
        assertEquals(listOf(104), repo.getBookmarks().getOrThrow().data.products.map { it.postId })
        // The repo built above is reused after the second loginAs, and the feedbacks must now be
        // those for the newly logged-in user. postId comes back as a string.
        loginAs("ali", "ali12345")
        assertEquals(listOf("Mina Rahimi" to "202", "Sara Ahmadi" to "104", "Sara Ahmadi" to "101"),
            repo.feedbacks(1).getOrThrow().cryptData.items.map { it.name to it.postId })
    }

    @Test
    fun ticketsAreOpenedListedAndAnswered() = runBlocking {
        loginAs("sara", "sara1234")
        val repo = DiProfile.ticketsRepo()
        // Contacts are the products this user can write about, with the vendor id as a string.
        assertEquals(listOf("Kotlin Cheat Sheet" to "2"), repo.getTicketContacts("sara", "09120000003").getOrThrow().data.map { it.title to it.vendor })
        // recipient, subject, unit and post_id are sent as the server's string codes.
        // ProfileRulesTest checks how the ticket sheet picks them.
        repo.newTicket(NewTicketInputs(recipient = "2", subject = "1", content = "<p>Page 3 has a typo.</p>", unit = "2",
            post_id = "103", title = "Typo in the cheat sheet")).getOrThrow()
        val list = repo.getTickets().getOrThrow().cryptData
        // The new ticket is listed ahead of the seeded ones, so items[0] is its id.
        assertEquals(listOf("Typo in the cheat sheet", "Invoice for my order", "Lesson 2 video does not play"), list.items.map { it.title })
        val id = list.items[0].id
        // replayTicket, named as it stands, adds a reply and sets status "3". ticketDetails then
        // reports that status alongside the original content.
        repo.replayTicket(ReplyTicketInputs(parent = id, status = "3", content = "<p>It is on line 12.</p>")).getOrThrow()
        val ticket = repo.ticketDetails(id).getOrThrow().data
        assertEquals(listOf("<p>Page 3 has a typo.</p>", "Kotlin Cheat Sheet", "Ali Karimi", "Sara Ahmadi", "3"),
            listOf(ticket.content, ticket.postTitle, ticket.reciver, ticket.sender, ticket.status))
        assertEquals(listOf("<p>It is on line 12.</p>" to "Sara Ahmadi"), ticket.replies.map { it.content to it.sender })
    }

    @Test
    fun vendorCreatesProductAndArticleAndSetsReferrer() = runBlocking {
        loginAs("ali", "ali12345")
        val products = DiProfile.productRepo()
        // Tags go up as names and come back from productDetails as ids 31 and 35. The new
        // "coroutines" name then appears in productTags.
        val productId = products.addOrUpdateFileProduct(AddNewProductInputs(title = "Coroutines Guide", content = "<p>Flows and channels.</p>",
            cats = listOf(21), tags = listOf("kotlin", "coroutines"), price = 70000, fileFormat = "PDF")).getOrThrow().data.postId
        val product = products.productDetails(productId.toString()).getOrThrow().data
        assertEquals(listOf("Coroutines Guide", "<p>Flows and channels.</p>", "70000", "PDF"),
            listOf(product.title, product.content, product.price, product.fileFormat))
        assertEquals(listOf(21) to listOf(31, 35), product.cats to product.tags)
        // A new vendor product waits with status "pending". The search argument narrows the list
        // to just this one.
        assertEquals(listOf(productId to "pending"), products.userProducts(search = "Coroutines").getOrThrow().data.items.map { it.id to it.status })
        assertTrue("coroutines" in products.productTags().getOrThrow().map { it.name })

        val articles = DiProfile.articlesRepo()
        // Articles follow the same path: category 42, one tag returned as id 50, status "pending".
        val articleId = articles.addOrUpdateArticles(AddNewArticlesInputs(title = "Previews in Compose", content = "<p>Annotate with @Preview.</p>",
            cats = listOf(42), tags = listOf("compose"))).getOrThrow().data.postId
        val article = articles.articleDetails(articleId.toString()).getOrThrow().data
        assertEquals(listOf("Previews in Compose", "<p>Annotate with @Preview.</p>"), listOf(article.title, article.content))
        assertEquals(listOf(42) to listOf(50), article.cats to article.tags)
        assertEquals(listOf(articleId to "pending"), articles.userArticles(1, "Previews").getOrThrow().data.items.map { it.id to it.status })

        // saveParentId records a referrer for the logged-in user. After switching to that
        // referrer, the user appears last among the subsets, and refCode is the referrer's own
        // user name.
        DiProfile.marketingRepo().saveParentId("reza").getOrThrow()
        loginAs("reza", "reza1234")
        val subsets = DiProfile.marketingRepo().marketingSubsets(1).getOrThrow().cryptData
        assertEquals(listOf("Mina Rahimi", "Sara Ahmadi", "Ali Karimi"), subsets.items.map { it.name })
        assertEquals("reza", subsets.refCode)
        assertEquals(listOf("instagram", "telegram"), DiProfile.marketingRepo().marketingReferrals(1).getOrThrow().cryptData.items.map { it.source })
    }

    @Test
    fun ordersStayPendingCustomersUpdateCouponsComeAndGo() = runBlocking {
        // No login here: the orders and billing calls take the customer id as an argument.
        val orders = DiProfile.orderRepo()
        val billing = CreateOrderModel.Billing(firstName = "Sara", lastName = "Ahmadi", city = "Isfahan", country = "Iran",
            email = "sara@example.com", phone = "09120000003")
        // Even with isPaid = true the order comes back pending, with the total as a string.
        val order = orders.createOrderForShoppingCart(billing, CreateOrderModel.Shipping(city = "Isfahan"),
            listOf(CreateOrderModel.LineItem(productId = 106, quantity = 2)), listOf(CreateOrderInput.CouponLine("welcome10")), isPaid = true).getOrThrow()
        assertEquals("pending" to "27000", order.status to order.total)
        assertEquals("pending", orders.retrieveOrder(order.id).getOrThrow().status)
        val charge = orders.createOrderForChargingWallet(billing, "50000", 3).getOrThrow()
        // A wallet charge is an order whose total is the amount and whose _mlm_charge meta value
        // is "1".
        assertEquals("50000" to "1", charge.total to charge.metaData.single { it.key == "_mlm_charge" }.value)
        // getCustomerOrders(1, 3) lists the charge, then the cart order, then the two seeded
        // orders.
        assertEquals(listOf(charge.id, order.id, 702, 701), orders.getCustomerOrders(1, 3).getOrThrow().map { it.id })
        assertEquals(listOf(103 to "${server.baseUrl}files/kotlin-cheat-sheet.pdf"),
            orders.getCustomerDownloads(3).getOrThrow().map { it.productId to it.downloadUrl })

        val billingRepo = DiProfile.billingRepo()
        assertEquals("12 Chahar Bagh St.", billingRepo.getUserBillingAddress(3).getOrThrow().billing!!.address1)
        billingRepo.createUserBillingAddress(5, "mina@example.com", "Mina", "Rahimi", "7 Zand Blvd.", null, "Shiraz", null,
            "09120000005", "Fars", "mina", "7134567890").getOrThrow()
        // The last value passed when creating the address comes back as shipping.postcode, and the
        // read-back also has a country.
        val mina = billingRepo.getUserBillingAddress(5).getOrThrow()
        assertEquals(listOf("Shiraz", "Iran", "09120000005", "7134567890"),
            listOf(mina.billing!!.city, mina.billing!!.country, mina.billing!!.phone, mina.shipping!!.postcode))

        // The code comes back lower-cased and the expiry with a midnight time part. The type is
        // percent, and isPrivate shows up as individualUse.
        orders.createDiscountCode("TNET15", "15", listOf(103), isPrivate = true, expireDate = "2031-01-01").getOrThrow()
        val coupon = orders.allDiscountCode().getOrThrow().first()
        assertEquals(listOf("tnet15", "15", "percent", "2031-01-01T00:00:00"), listOf(coupon.code, coupon.amount, coupon.discountType, coupon.dateExpires))
        assertEquals(listOf(103) to true, coupon.productIds to coupon.individualUse)
        // After the delete only the two seeded codes remain.
        orders.deleteDiscountCode(coupon.id).getOrThrow()
        assertEquals(listOf("ali20", "welcome10"), orders.allDiscountCode().getOrThrow().map { it.code })
    }

    @Test
    fun uploadedFileComesBackByteForByte() = runBlocking {
        loginAs("sara", "sara1234")
        // Every byte value from 0 to 255, followed by a CRLF and dashes. Any text decoding or
        // multipart boundary handling on the way up or down would change the bytes.
        val bytes = ByteArray(256) { it.toByte() } + "\r\n--end".toByteArray()
        val upload = DiProfile.profileRepo().uploadFile(bytes, "scan.bin").getOrThrow().data
        assertEquals("${server.baseUrl}uploads/${upload.fileId}/scan.bin", upload.fileUrl)
        // A separate Ktor client fetches the file URL directly, outside the repos.
        assertArrayEquals(bytes, Ktor.createHttpClient().get(upload.fileUrl).readBytes())
    }
}
