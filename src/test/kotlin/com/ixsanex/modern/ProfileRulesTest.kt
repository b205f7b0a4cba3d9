/*
 * Checks profile rules below the screen level. These cover which finance tabs each role gets and
 * the wallet transaction type each tab requests, and how order statuses are classed and labelled.
 * They also cover the vendor coupon request, the codes a new ticket carries, and wallet amounts
 * given in Persian digits. The last ones are the payment page opened for a cart and the server
 * names of link sort options. Screens are composed at 1280 by 1600 dp, requests are watched
 * through the stub server's log, and each test starts from StubBackend.fresh().
 */
package com.ixsanex.modern

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.features.card.ui.FinalizePurchase
import com.ixsanex.modern.features.profile.db.mapper.UserShoppingCardModel
import com.ixsanex.modern.features.profile.networking.model.ContactModel
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.MarketingLinksRequestInput
import com.ixsanex.modern.features.profile.networking.model.NewTicketInputs
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.features.profile.tabs.customer.finance.FinanceComponentImpl
import com.ixsanex.modern.features.profile.tabs.customer.finance.ui.FinanceScreen
import com.ixsanex.modern.features.profile.tabs.customer.orders.ui.checkOrderStatus as orderStatusLabel
import com.ixsanex.modern.features.profile.tabs.customer.profile.ui.checkOrderStatus
import com.ixsanex.modern.features.profile.tabs.customer.profile.viewmodel.OrderViewModel
import com.ixsanex.modern.features.profile.tabs.customer.tickets.ui.SendNewTicketBottomSheet
import com.ixsanex.modern.features.profile.tabs.referrer.merketing.tabs.links.ui.SortsOptions
import com.ixsanex.modern.features.profile.tabs.vendor.products.viewmodel.ProductsViewModel
import com.ixsanex.modern.features.profile.viewmodel.SharedViewModelManager
import com.ixsanex.modern.resources.AppContext
import com.ixsanex.modern.resources.DateTime
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** Issue 5: the profile's rules that are not screens (finance tabs, orders, coupons, tickets, wallet, payment). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w1280dp-h1600dp")
class ProfileRulesTest {
    @get:Rule
    val compose = createComposeRule()

    @Before
    fun startBackend() {
        StubBackend.fresh()
    }

    /** Waits for a wallet/search request of [type] logged by the stand-in since the last one seen. */
    private var seen = 0
    /**
     * Looks only at log entries after index seen, so an earlier tab's request cannot satisfy a
     * later wait. The \b after the number keeps type=1 from matching a logged type=12. Afterwards
     * seen moves to the current log size.
     */
    private fun requested(type: Int) {
        compose.waitUntil(5_000) { StubBackend.server.log.drop(seen).any { "wallet/search" in it && Regex("[?&]type=$type\\b").containsMatchIn(it) } }
        seen = StubBackend.server.log.size
    }

    @Test
    fun financeTabsFollowTheRoleAndAskTheirTransactionType() {
        // The shared profile view model is process-wide. The role is set on it before composing
        // and cleared by resetProfileInfo at the end, so it does not carry into other tests.
        val shared = SharedViewModelManager.getSharedProfileViewModel()
        // Selects tab 0 up front, so the first request is the Purchases type, 8.
        SharedViewModelManager.getSharedFinanceViewModel().lastSelectedFinanceTab(0)
        shared.setProfileInfo(ProfileModel(ProfileModel.Data(role = ProfileModel.Role.CUSTOMER)))
        // Skips what is already logged, so only this screen's requests count.
        seen = StubBackend.server.log.size
        val finance = FinanceComponentImpl(DefaultComponentContext(LifecycleRegistry()))
        var role by mutableStateOf(ProfileModel.Role.CUSTOMER)
        // key(role) rebuilds FinanceScreen from scratch whenever role changes, so the tab list is
        // worked out again.
        compose.setContent { key(role) { FinanceScreen(finance) } }
        val vendorTabs = listOf("Sales transactions" to 1, "Marketing transactions" to 2, "Courses sale transacc" to 9, "Deficit transactions" to 5)
        compose.onNodeWithText("Purchases").assertExists()
        vendorTabs.forEach { compose.onNodeWithText(it.first).assertDoesNotExist() }
        // A customer gets only Purchases and Wallet charging, which request types 8 and 6.
        requested(8)
        compose.onNodeWithText("Wallet charging").performClick()
        requested(6)
        // The shared profile is updated before role changes, so the rebuilt screen sees the new
        // role. Vendor and referrer both get all six tabs.
        for (r in listOf(ProfileModel.Role.VENDOR, ProfileModel.Role.REFERRER)) {
            shared.setProfileInfo(ProfileModel(ProfileModel.Data(role = r)))
            role = r
            compose.waitForIdle()
            listOf("Purchases", "Wallet charging").forEach { compose.onNodeWithText(it).assertExists() }
            vendorTabs.forEach { compose.onNodeWithText(it.first).assertExists() }
        }
        // Each vendor tab must fire its own type: 1, 2, 9 and 5 in order.
        for ((title, type) in vendorTabs) {
            compose.onNodeWithText(title).performClick()
            requested(type)
        }
        shared.resetProfileInfo()
    }

    @Test
    fun orderStatusIsClassifiedAndLabelled() {
        // The last entry, capitalised, shows that matching is case-sensitive.
        val statuses = listOf("pending", "processing", "on-hold", "completed", "cancelled", "failed", "trash", "refunded", "Completed")
        val classes = statuses.map { s ->
            var c = "none"
            checkOrderStatus(s, isComplete = { c = "complete" }, isPending = { c = "pending" }, isFailed = { c = "failed" })
            c
        }
        // pending and processing class as pending, completed as complete, and cancelled, failed
        // and trash as failed. on-hold, refunded and Completed trigger no callback and stay
        // "none".
        assertEquals(listOf("pending", "pending", "none", "complete", "failed", "failed", "failed", "none", "none"), classes)
        var labels = emptyList<String>()
        // Labels are collected inside setContent. on-hold shares the Pending label, and the
        // unrecognised "Completed" yields an empty string.
        compose.setContent { labels = statuses.map { orderStatusLabel(it) } }
        compose.waitForIdle()
        assertEquals(listOf("Pending", "Processing", "Pending", "Completed", "Cancelled", "Failed", "Trash", "Refunded", ""), labels)
    }

    @Test
    fun vendorCouponIsAPercentCodeWithPrivacyAndExpiry() {
        val products = ProductsViewModel()
        // The expiry is a week ahead, in yyyy-MM-dd, so the check does not depend on the run date.
        val expires = DateTime.getForwardedDate(7, "yyyy-MM-dd")
        products.createDiscountCode(code = "spring15", amount = "15", isPrivate = true, productIds = listOf(104, 106), expireDate = expires)
        // settled waits until the flow reaches Success or Error, and data fails on anything but
        // Success. So the list is loaded only after the coupon exists.
        products.createDiscountCode.settled().data()
        products.allDiscountCode()
        val coupon = products.allDiscountCode.settled().data().single { it.code == "spring15" }
        assertEquals(listOf("15", "percent", true, listOf(104, 106)), listOf(coupon.amount, coupon.discountType, coupon.individualUse, coupon.productIds))
        // Only the first ten characters, the date, are compared, since the returned value may
        // carry a time part.
        assertEquals(expires, coupon.dateExpires?.take(10))
    }

    @Test
    fun newTicketCarriesTheServerCodesOfSubjectUnitAndProduct() {
        val sent = mutableListOf<NewTicketInputs>()
        val contacts = ContactModel(listOf(ContactModel.Data(title = "Git Basics", vendor = "6", postId = 105)))
        // The third argument collects each submission; every tap on Submit ticket adds one
        // NewTicketInputs.
        compose.setContent { SendNewTicketBottomSheet(contacts, {}, { sent += it }) }
        // First path: the IT unit and a seller complaint with no product, so recipient and post_id
        // stay "0".
        compose.onNodeWithText("Unit IT").performClick()
        compose.onNodeWithText("Complain from seller").performClick()
        compose.onNodeWithText("Submit ticket").performClick()
        // Second path: support about a product. Index 1 picks the second "Select a product" node,
        // and choosing the contact fills recipient with its vendor and post_id with its postId.
        compose.onNodeWithText("Contact support").performClick()
        compose.onNodeWithText("Problem in a product").performClick()
        compose.onAllNodesWithText("Select a product")[1].performClick()
        compose.onNodeWithText("Git Basics").performClick()
        compose.onNodeWithText("Submit ticket").performClick()
        compose.waitForIdle()
        assertEquals(
            listOf(listOf("2", "0", "0", "2"), listOf("1", "6", "105", "2")),
            sent.map { listOf(it.subject, it.recipient, it.post_id, it.unit) }
        )
    }

    @Test
    fun walletChargeAmountIsNormalisedToLatinDigits() {
        val orders = OrderViewModel()
        // The amount is in Persian digits with a grouping comma. It must reach the order as
        // "12500", with _customer_user meta value "3".
        orders.createOrderForChargingWallet("۱۲,۵۰۰", CreateOrderModel.Billing(email = "sara@example.com"), userId = 3)
        val order = orders.createOrderForChargingWallet.settled().data()
        assertEquals("12500", order.total)
        assertTrue(order.metaData.any { it.key == "_customer_user" && it.value == "3" })
    }

    @Test
    fun payingACartOpensTheOrderPaymentPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Gives the app its context before composing. The browser start is then read from the
        // application's Robolectric shadow.
        AppContext.setUp(app)
        val cart = listOf(UserShoppingCardModel(103, "", "Kotlin Cheat Sheet", "90000", 2, true, ""))
        var createdId = -1
        compose.setContent {
            // The last callback receives the created order id, which the URL check below depends
            // on.
            FinalizePurchase(0, "", false, OrderViewModel(), cart, CreateOrderModel.Billing(email = "sara@example.com"),
                CreateOrderModel.Shipping(), "180000", "180000", {}, { createdId = it })
        }
        compose.onNodeWithText("Paying").performClick()
        // Waits for the order id, then for idle, so the payment intent has already been started
        // when it is read.
        compose.waitUntil(10_000) { createdId > 0 }
        compose.waitForIdle()
        val url = shadowOf(app).nextStartedActivity.dataString.orEmpty()
        // The URL must be the order-pay page for this order, with a non-empty value after key=.
        val prefix = "${StubBackend.server.baseUrl}checkout/order-pay/$createdId/?pay_for_order=true&key="
        assertTrue(url, url.startsWith(prefix) && url.length > prefix.length)
        // The stub server serves that page. It must show the cart line with its quantity and the
        // pending status.
        val page = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        val html = page.inputStream.bufferedReader().readText()
        assertTrue(html, "Kotlin Cheat Sheet × 2" in html && ">pending<" in html)
    }

    @Test
    fun linkSortOptionsUseTheServerNames() {
        // Each option serialises to its server name, so request bodies carry new, sell or per
        // rather than the enum names.
        assertEquals(listOf("\"new\"", "\"sell\"", "\"per\""), SortsOptions.entries.map { Json.encodeToString(it) })
        assertEquals("""{"paged":2,"vendor":"6","mode":"per"}""",
            Json.encodeToString(MarketingLinksRequestInput(paged = 2, vendor = "6", mode = SortsOptions.MOST_COMMISSION)))
        // Decoding maps "sell" back to BEST_SELLER. Since the JSON holds only mode, the other
        // fields of MarketingLinksRequestInput must have defaults.
        assertEquals(SortsOptions.BEST_SELLER, Json.decodeFromString<MarketingLinksRequestInput>("""{"mode":"sell"}""").mode)
    }
}
