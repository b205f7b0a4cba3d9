/*
 * Checks the networking rules the repos depend on, against the stub server. A rejected login is a
 * 401 whose message reaches AuthViewModel's error state. Calls that need a token answer 401
 * without one. Paged lists split by count and then run out. What is written comes back on the next
 * read. Each test first calls StubBackend.fresh() and logs out, and the 401 test relies on there
 * being no stored token.
 */
package com.ixsanex.modern

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.core.base.Loadable
import com.ixsanex.modern.extentions.getMessageFrom401Response
import com.ixsanex.modern.features.auth.di.DiAuth
import com.ixsanex.modern.features.auth.viewmodel.AuthViewModel
import com.ixsanex.modern.features.auth.viewmodel.USER_NAME_OR_PASSWORD_IS_INCORRECT
import com.ixsanex.modern.features.home.di.DiHome
import com.ixsanex.modern.features.plans.di.DiPremiumPlans
import com.ixsanex.modern.features.product.di.DiProduct
import com.ixsanex.modern.features.product.networking.model.SendCommentInputs
import com.ixsanex.modern.features.profile.db.dao.ProfileRealm
import com.ixsanex.modern.features.profile.di.DiProfile
import com.ixsanex.modern.features.profile.ui.editProfile.ui.BasicProfileInfo
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The stand-in-facing rules the repos rest on: 401s, paging, and what is written coming back. */
@RunWith(AndroidJUnit4::class)
class NetworkingRulesTest {
    @Before
    fun startBackend() {
        StubBackend.fresh()
        ProfileRealm.logOutUser()
    }

    @Test
    fun badPasswordIsA401AndTheLoginErrorState() = runBlocking {
        // The repo hands back the 401 as a response, not a failure, so getOrThrow succeeds and the
        // status has to be checked on the response itself.
        val response = DiAuth.authRepo().login("ali", "not-his-password").getOrThrow()
        assertEquals(HttpStatusCode.Unauthorized, response.status)
        assertFalse(response.isSuccessful)
        assertEquals("Username or password is incorrect.", response.raw().bodyAsText().getMessageFrom401Response())
        val viewModel = AuthViewModel()
        // join waits for the login coroutine, so loginState already holds its final Error when it
        // is read. The 401 becomes USER_NAME_OR_PASSWORD_IS_INCORRECT and no login is stored.
        viewModel.login("ali", "not-his-password").join()
        assertEquals(USER_NAME_OR_PASSWORD_IS_INCORRECT, (viewModel.loginState.value as Loadable.Error).throwable.message)
        assertFalse(ProfileRealm.isUserLoggedIn())
    }

    @Test
    fun callsThatNeedTheTokenGive401WithoutOne() = runBlocking {
        // No loginAs here, so profileInfo gets a 401 with a null body and buyNewPlan a 401 code.
        val profile = DiProfile.profileRepo().profileInfo().getOrThrow()
        assertEquals(HttpStatusCode.Unauthorized, profile.status)
        assertNull(profile.body())
        assertEquals(401, DiPremiumPlans.premiumPlansRepo().buyNewPlan(1).getOrThrow().code)
    }

    @Test
    fun pagesDifferAndEndEmpty() = runBlocking {
        loginAs("reza", "reza1234")
        val marketing = DiProfile.marketingRepo()
        // Five links at two per page gives allPages 3: pages 1 and 2 hold two links each, page 3
        // holds the last one, and page 4 is empty.
        val first = marketing.marketingLinks(1, count = 2).getOrThrow().data
        assertEquals(listOf("Wallpaper Pack", "Android with Compose"), first.items.map { it.title })
        assertEquals(3 to 5, first.allPages to first.count)
        assertEquals(listOf("Kotlin Cheat Sheet", "Desk Lamp"), marketing.marketingLinks(2, count = 2).getOrThrow().data.items.map { it.title })
        assertTrue(marketing.marketingLinks(4, count = 2).getOrThrow().data.items.isEmpty())
        // Page 2 of the newest products is empty as well.
        assertTrue(DiHome.homeRepo().getNewestProduct(2).getOrThrow().isEmpty())
    }

    @Test
    fun writtenProfileAndCommentComeBack() = runBlocking {
        loginAs("sara", "sara1234")
        val profile = DiProfile.profileRepo()
        // Only bio and telegram are sent. The read-back still has fname and instagram from the
        // seed, so fields left out of the save are not blanked.
        profile.saveProfile(BasicProfileInfo(bio = "Learning Compose.", telegram = "sara_t")).getOrThrow()
        val me = profile.profileInfo().getOrThrow().body()!!.data
        assertEquals(listOf("Learning Compose.", "sara_t", "Sara", "sara.a"), listOf(me.bio, me.telegram, me.fname, me.instagram))

        val product = DiProduct.productRepo()
        // A null parent posts a top-level comment, which reads back with parent "0". The reply
        // below passes that comment's id as its parent, and the two are listed in posting order.
        product.postComment(SendCommentInputs(105, "Guest Reader", "guest@example.com", "Short and useful.", null)).getOrThrow()
        val comment = product.getComments(105).getOrThrow().data.items!!.single()
        assertEquals(listOf("Guest Reader", "guest@example.com", "Short and useful.", "0"), listOf(comment.name, comment.email, comment.comment, comment.parent))
        product.postComment(SendCommentInputs(105, "Neda Hosseini", "neda@example.com", "Thank you!", comment.id)).getOrThrow()
        assertEquals(listOf("Short and useful." to "0", "Thank you!" to comment.id),
            product.getComments(105).getOrThrow().data.items!!.map { it.comment to it.parent })
    }
}
