/*
 * Checks core helpers under Robolectric: DateTime parsing and formatting, digit conversion, number
 * formatting, URL file detection, the accent colour from AppInfoManager, and ProfileRealm's user
 * and cart storage along with the auth header derived from it. The default locale and the app info
 * are global, and some tests change them. A single restore method therefore runs before and after
 * every test to put both back and drain the main looper.
 */
package com.ixsanex.modern

import android.os.Looper
import androidx.compose.ui.graphics.Color
import com.ixsanex.modern.common.AppInfoManager
import com.ixsanex.modern.common.AuthenticationHelper
import com.ixsanex.modern.extentions.checkUrlIsFile
import com.ixsanex.modern.extentions.convertEnglishDigitToFarsi
import com.ixsanex.modern.extentions.convertFarsiDigitToEnglish
import com.ixsanex.modern.extentions.replaceCumaWithNothing
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.db.mapper.UserDataModel
import com.ixsanex.modern.features.profile.db.mapper.UserShoppingCardModel
import com.ixsanex.modern.features.splash.networking.models.AppInfoModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.formatNumber
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.Locale

/** The rules the core layer adds or rests on (under Robolectric, as Realm and Compose state touch android.os). */
@RunWith(AndroidJUnit4::class)
class CoreRulesTest {
    /**
     * Captured when the test instance is built, before any test changes it.
     */
    private val locale = Locale.getDefault()

    /**
     * Annotated as both Before and After, so each test starts and ends with the same defaults even
     * after a failed test.
     */
    @Before
    @After
    fun restore() {
        Locale.setDefault(locale)
        // An empty AppInfoModel returns the accent colour to its default value.
        AppInfoManager.updateAppInfo(AppInfoModel())
        // Compose applies state written outside a composition from a task on the main looper; run it before
        // Robolectric clears the looper, or a later Compose test in this JVM never gets idle.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dateTimeConvertsBetweenFormats() {
        assertEquals("2024/03/05", DateTime.getFormattedDate("2024-03-05T10:20:30", "yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd"))
        // Input that does not parse is returned unchanged.
        assertEquals("not a date", DateTime.getFormattedDate("not a date", "yyyy-MM-dd", "yyyy/MM/dd"))
        val millis = DateTime.getDateInMilliSeconds("2024-03-05 10:20:30")
        // formatTimeStamp takes seconds as an Int, so the milliseconds are divided by 1000 first.
        assertEquals("24-03-05", DateTime.formatTimeStamp((millis / 1000).toInt(), "yy-MM-dd"))
        // An invalid date yields 0 instead of throwing.
        assertEquals(0L, DateTime.getDateInMilliSeconds("2024-13-45 99:00:00"))
        val today = DateTime.getForwardedDate(0, "yyyy-MM-dd")
        val inTenDays = DateTime.getDateInMilliSeconds(DateTime.getForwardedDate(10, "yyyy-MM-dd"), "yyyy-MM-dd")
        // Ten days is 864,000,000 ms. The one-hour tolerance absorbs a daylight-saving shift
        // between the two dates.
        assertEquals(10.0 * 24 * 3600 * 1000, (inTenDays - DateTime.getDateInMilliSeconds(today, "yyyy-MM-dd")).toDouble(), 3600_000.0)
    }

    @Test
    fun stringHelpersFollowTheAppLanguage() {
        Locale.setDefault(Locale("fa"))
        // Under a Farsi default locale the digits are converted and the letters are kept.
        assertEquals("قیمت ۱۲۳۴۵", convertEnglishDigitToFarsi("قیمت 12345"))
        assertEquals("12345", "۱۲۳۴۵".convertFarsiDigitToEnglish())
        Locale.setDefault(Locale.US)
        // Under the US locale the same conversion leaves the digits as they are.
        assertEquals("12345", "12345".convertEnglishDigitToFarsi())
        assertEquals("1,234,567", 1234567.formatNumber())
        // Both the comma and U+066C, the Arabic thousands separator, are removed.
        assertEquals("1234567", "1,234\u066c567".replaceCumaWithNothing())
        // A path ending in a file extension counts as a file; a plain page does not.
        assertTrue(checkUrlIsFile("https://site/files/book.pdf"))
        assertFalse("https://site.com/page".checkUrlIsFile())
    }

    @Test
    fun accentColourComesFromAppInfo() {
        assertEquals(Color(0xFFFFA500), AppInfoManager.accentColor)
        AppInfoManager.updateAppInfo(AppInfoModel(data = AppInfoModel.Data(appColor = "#1565C0")))
        assertEquals(Color(0xFF1565C0), AppInfoManager.getAccentColor())
    }

    @Test
    fun storedUserGivesHeadersUntilLogout() = runBlocking {
        // Starts logged out so the result does not depend on an earlier test.
        ProfileRealm.logOutUser()
        assertFalse(ProfileRealm.isUserLoggedIn())
        ProfileRealm.updateUserInfo(
            UserDataModel(accessToken = "tok-1", refreshToken = "ref-1", userId = 7, email = "a@b.c", isLoggedIn = true)
        )
        assertTrue(ProfileRealm.isUserLoggedIn())
        assertEquals("a@b.c", ProfileRealm.userInfo().email)
        assertEquals("Bearer tok-1", AuthenticationHelper.setHeader()["Authorization"])
        // A second update replaces the stored name, tokens and user id.
        ProfileRealm.updateUserInfo(UserDataModel(fName = "Ada", accessToken = "tok-2", refreshToken = "ref-2", userId = 8))
        assertEquals(listOf("Ada", "tok-2", "8"), ProfileRealm.userInfo().let { listOf(it.fName, it.accessToken, it.userId.toString()) })
        ProfileRealm.logOutUser()
        assertFalse(ProfileRealm.isUserLoggedIn())
        assertEquals(UserDataModel(), ProfileRealm.userInfo())
        // After logout the token is empty, which leaves "Bearer " with its trailing space.
        assertEquals("Bearer ", AuthenticationHelper.getAuthorizationToken())

        ProfileRealm.clearShoppingCard()
        ProfileRealm.addProductToShoppingCard(UserShoppingCardModel(3, "", "Book", "100", 1, false, ""))
        // Sets product 3's quantity from 1 to 4.
        ProfileRealm.updateNumberOfProductInShoppingCard(3, 4)
        // The count flow counts rows, not quantities: one row with quantity 4 gives 1.
        assertEquals(1L, ProfileRealm.getShoppingCardProductCount().first())
        assertEquals(4, ProfileRealm.getShoppingCard().single().quantity)
        ProfileRealm.removeProductFromShoppingCard(3)
        assertEquals(0, ProfileRealm.getShoppingCard().size)
    }
}
