/*
 * Checks the shop's rules that have no screen: the ProductModel price, discount, free, demo, stock
 * and course helpers; the sale countdown from HomeViewModel offers and CountDownTimer; cart lines
 * and totals through ShoppingCardViewModel; comment threading via sortComments; and the home
 * category tabs. Each test starts from a fresh StubBackend, so view models that call the network
 * see the same seeded data. The timer cases advance Robolectric's main looper by hand, so ticks
 * arrive only when the test idles it.
 */
package com.ixsanex.modern

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.getDifferenceBetweenTimeInMillis
import com.ixsanex.modern.features.card.ui.amountOfPayment
import com.ixsanex.modern.features.card.ui.amountOfPaymentWithoutDiscount
import com.ixsanex.modern.features.card.ui.countTheProducts
import com.ixsanex.modern.features.card.viewmodel.ShoppingCardViewModel
import com.ixsanex.modern.features.categorize.groups.networking.models.CategoriesModel
import com.ixsanex.modern.features.home.networking.mapper.CategorizeIdAndName
import com.ixsanex.modern.features.home.networking.mapper.get4CategorizeIdAndName
import com.ixsanex.modern.features.home.networking.model.ProductModel
import com.ixsanex.modern.features.home.networking.model.discountPrice
import com.ixsanex.modern.features.home.networking.model.hasADemoLink
import com.ixsanex.modern.features.home.networking.model.hasADemoToPlay
import com.ixsanex.modern.features.home.networking.model.isProductFree
import com.ixsanex.modern.features.home.networking.model.productHasDiscount
import com.ixsanex.modern.features.home.networking.model.productPrice
import com.ixsanex.modern.features.home.ui.calculateDiscountPercentage
import com.ixsanex.modern.features.home.viewmodel.HomeTabsViewModel
import com.ixsanex.modern.features.home.viewmodel.HomeViewModel
import com.ixsanex.modern.features.product.networking.model.CommentsModel.Data.Item
import com.ixsanex.modern.features.product.tabs.comments.ui.sortComments
import com.ixsanex.modern.features.product.ui.isProductACourse
import com.ixsanex.modern.features.product.ui.isProductOutOfStuck
import com.ixsanex.modern.resources.CountDownTimer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 4: the shop's rules that are not screens (prices, sale countdown, cart, comments, categories). */
@RunWith(AndroidJUnit4::class)
class ShopRulesTest {
    @Before
    fun startBackend() {
        // Resets the backend before each test so its data and request log start over.
        StubBackend.fresh()
    }

    @Test
    fun priceDiscountAndFreeRules() {
        val onSale = ProductModel(price = "199000", regularPrice = "250000", salePrice = "199000")
        val plain = ProductModel(price = "90000", regularPrice = "90000")
        // productPrice follows the price field, and discountPrice gives the regular price only for
        // a product on sale, an empty string otherwise.
        assertEquals(listOf("199000", "90000"), listOf(onSale.productPrice(), plain.productPrice()))
        assertEquals(listOf(true, false), listOf(onSale.productHasDiscount(), plain.productHasDiscount()))
        assertEquals(listOf("250000", ""), listOf(onSale.discountPrice(), plain.discountPrice()))
        // Price "0" and the default model count as free, a paid price does not, and price "0"
        // together with sale price "0" does not either.
        assertEquals(
            listOf(true, true, false, false),
            listOf(ProductModel(price = "0"), ProductModel(), plain, ProductModel(price = "0", salePrice = "0")).map { it.isProductFree() }
        )
        // The card badge: the share taken off, truncated, "%0" when there is no real discount.
        assertEquals("%20", calculateDiscountPercentage(250000.0, 199000.0))
        // A zero original price, a zero current price and a current price above the original all
        // give "%0".
        assertEquals(listOf("%0", "%0", "%0"), listOf(calculateDiscountPercentage(0.0, 5.0), calculateDiscountPercentage(100.0, 0.0), calculateDiscountPercentage(100.0, 120.0)))
    }

    @Test
    fun demoStockAndCourseFlags() {
        // Pairs are (hasADemoToPlay, hasADemoLink): any button text makes the demo playable, even
        // with "#" or an empty link, while only a real link, with or without text, counts as a
        // link.
        assertEquals(
            listOf(true to true, true to false, true to false, false to true),
            listOf("https://site/demo.mp4", "#", "", "https://site/x").zip(listOf("Watch", "Watch", "Watch", ""))
                .map { (link, text) -> ProductModel(buttonText_ = text, buttonLink = link).let { it.hasADemoToPlay() to it.hasADemoLink() } }
        )
        assertTrue(ProductModel(stockStatus = "outofstock").isProductOutOfStuck())
        assertFalse(ProductModel(stockStatus = "instock").isProductOutOfStuck())
        assertTrue(ProductModel(isCourse = "yes").isProductACourse())
        assertFalse(ProductModel(isCourse = "no").isProductACourse())
    }

    @Test
    fun saleCountdownRunsToTheOfferEnd() {
        // Home and product screens count down from getDifferenceBetweenTimeInMillis(dateOnSaleTo) as the shop sends it.
        val home = HomeViewModel().apply { get10ProductWithLimitedTimeSale() }
        // The offers are keyed by product id for lookup below.
        val offers = home.productsWithLimitedTimeSale.settled().data().data.items.associateBy { it.id }
        val day = 24 * 3600_000.0
        val slack = 1800_000.0  // the stand-in dates its offers from its own start
        // Product 106's sale ends about three days out and 101's about ten, within half an hour,
        // since the backend dates its offers from its own start.
        assertEquals(3 * day, getDifferenceBetweenTimeInMillis(offers.getValue(106).dateOnSaleTo!!).toDouble(), slack)
        assertEquals(10 * day, getDifferenceBetweenTimeInMillis(offers.getValue(101).dateOnSaleTo!!).toDouble(), slack)
        // A past end date gives a negative difference.
        assertTrue(getDifferenceBetweenTimeInMillis("2020-01-01 00:00:00") < 0)

        val ticks = mutableListOf<List<Long>>()
        var finished = 0
        // 90,061,000 ms is 1 day + 1 h + 1 min + 1 s, so the first tick reports 1,1,1,1 and the
        // next one 1,1,1,0.
        val long = CountDownTimer(90_061_000L, 1000, { d, h, m, s -> ticks += listOf(d, h, m, s) }, { finished++ })
        long.start()
        // Idling the main looper for 2 seconds releases exactly two ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(listOf(listOf(1L, 1L, 1L, 1L), listOf(1L, 1L, 1L, 0L)), ticks)
        long.cancel()
        // After cancel, three more idle seconds add no tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(2, ticks.size)
        ticks.clear()
        // 1,500 ms ticks once at 1 s left, then at 0, and finish runs exactly once.
        CountDownTimer(1500, 1000, { d, h, m, s -> ticks += listOf(d, h, m, s) }, { finished++ }).start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(listOf(listOf(0L, 0L, 0L, 1L), listOf(0L, 0L, 0L, 0L)), ticks)
        assertEquals(1, finished)
        // A negative duration gives no tick but one finish, so ticks stays at 2 and finished
        // reaches 2.
        CountDownTimer(-5, 1000, { _, _, _, _ -> ticks += listOf(-1L) }, { finished++ }).start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2 to 2, ticks.size to finished)
    }

    @Test
    fun cartKeepsOneLinePerProductAndTotalsIt() = runBlocking {
        // The cart is stored locally, so it is cleared at the start and again at the end.
        val cart = ShoppingCardViewModel().apply { clearShoppingCard() }
        val count = cart.shoppingCardCount()
        val notebook = ProductModel(id = 101, name = "Notebook", price = "199000", regularPrice = "250000", salePrice = "199000", baseImage = "nb.png")
        val sheet = ProductModel(id = 103, name = "Cheat Sheet", price = "90000", regularPrice = "90000", downloadable = true)
        cart.addToShoppingCard(notebook)
        cart.addToShoppingCard(sheet)
        // The cart line keeps the price paid and, for a product on sale, the regular price beside it.
        assertEquals(listOf(101, "nb.png", "Notebook", "199000", 1, false, "250000"),
            cart.getShoppingCard().first { it.id == 101 }.let { listOf(it.id, it.image, it.name, it.price, it.quantity, it.downloadable, it.discountPrice) })
        assertEquals(listOf(true, ""), cart.getShoppingCard().first { it.id == 103 }.let { listOf(it.downloadable, it.discountPrice) })
        // The same product again is one more of that line, not a second line.
        cart.addToShoppingCard(notebook)
        // The count flow reports distinct lines, 2 here, not the total quantity.
        assertEquals(2L, count.first())
        assertEquals(2, cart.getShoppingCard().single { it.id == 101 }.quantity)
        cart.cardItemQuantityChanges(103, 3)
        val lines = cart.getShoppingCard()
        assertEquals("5", lines.countTheProducts())
        assertEquals("668000", lines.amountOfPayment())                  // 2 × 199000 + 3 × 90000
        assertEquals("770000", lines.amountOfPaymentWithoutDiscount())   // 2 × 250000 + 3 × 90000
        // With every quantity at 0, each line still counts as one, giving 2.
        assertEquals("2", lines.map { it.copy(quantity = 0) }.countTheProducts())
        cart.removeItemFromShoppingCard(101)
        // The removal reaches the count flow asynchronously, so this waits up to 5 seconds for the
        // value 1.
        assertEquals(1L, withTimeout(5_000) { count.first { it == 1L } })
        assertEquals(listOf(103), cart.getShoppingCard().map { it.id })
        cart.clearShoppingCard()
    }

    @Test
    fun commentsAreFlattenedUnderTheirParents() {
        fun c(id: String, parent: String) = Item(id = id, parent = parent, comment = "c$id")
        val input = listOf(c("4", "2"), c("1", "0"), c("3", "0"), c("2", "1"), c("5", "99"), c("6", "1"))
        // Roots with parent "0" keep their input order (1 before 3), each followed depth-first by
        // its replies in input order: 2, then 2's reply 4, then 6. Item 5's parent 99 is absent,
        // so it is dropped.
        assertEquals(listOf("1", "2", "4", "6", "3"), sortComments(commentsList = input).map { it.id })
    }

    @Test
    fun homeTabsTakeTheFirstFourCategories() {
        val six = CategoriesModel(data = (1..6).map { CategoriesModel.Data(id = it * 10, name = "Cat $it") })
        // Six categories yield only the first four as tabs, and two yield two.
        assertEquals((1..4).map { CategorizeIdAndName(it * 10, "Cat $it") }, six.get4CategorizeIdAndName())
        assertEquals(2, CategoriesModel(data = six.data.take(2)).get4CategorizeIdAndName().size)
        // Id "0" (no tab chosen yet) empties the grid without asking the shop.
        val before = StubBackend.server.log.size
        val tabs = HomeTabsViewModel()
        tabs.getCategoryProduct("0")
        assertEquals(Loadable.Success(emptyList<ProductModel>()), tabs.productsInCategory.value)
        // An unchanged log size proves no request was made for id "0".
        assertEquals(before, StubBackend.server.log.size)
    }
}
