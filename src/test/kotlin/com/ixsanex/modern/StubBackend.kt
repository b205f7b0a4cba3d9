/*
 * Shares one started StubServer across every test class in the JVM, and hands it out reset through
 * fresh().
 */
package com.ixsanex.modern

import com.ixsanex.stub.StubServer
import java.io.File

/**
 * The backend stand-in (stubs/server) for the tests: started once, on a free loopback port, and
 * pointed at by a config.json written to target/test-classes, which comes before the main one on the
 * class path. Every test that talks to the site starts from [fresh], the seed data again.
 */
object StubBackend {
    val server: StubServer by lazy {
        val started = StubServer().start()
        // The file exists only after the first read of server, so something must touch server
        // before the app loads its config.
        File(System.getProperty("user.dir"), "target/test-classes/config.json").writeText(
            """{"base_url":"${started.baseUrl}","api_key":"ck_local_stand_in","api_secret":"cs_local_stand_in","app_name":"IxsaNex"}"""
        )
        started
    }

    fun fresh(): StubServer = server.also { it.reset() }
}
