package com.ixsanex.modern

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixsanex.modern.features.splash.di.DiSplash
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** Each service group through its repo, as the Di functions build it, against the stand-in. */
@RunWith(AndroidJUnit4::class)
class NetworkingTest {
    @Before
    fun startBackend() {
        StubBackend.server
    }

    @Test
    fun splashLoadsAppInfo() = runBlocking {
        val info = DiSplash.splashRepo().getAppInfo().getOrThrow()
        assertEquals("#1565C0", info.data.appColor)
        assertEquals(2, info.data.slides.size)
    }
}
