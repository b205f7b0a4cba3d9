// Backend stand-in for the app's WordPress/WooCommerce site (NOT the real site): command-line start.
// Usage: StubMainKt [port]   (default 8089, loopback only; the app's config.json points at http://127.0.0.1:8089/)
package com.ixsanex.stub

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8089
    val server = StubServer().apply { printLog = true }.start(port)
    println("Backend stand-in (not the real site) listening on ${server.baseUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
