// Backend stand-in for the app's WordPress/WooCommerce site (NOT the real site): a small HTTP server on loopback that
// answers every endpoint the app's services call, over the seed data in stub-seed.json, keeping what is written.
package com.ixsanex.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer(private val seed: String = bundledSeed()) {
    companion object {
        /** The seed shipped on the class path as /stub-seed.json. */
        fun bundledSeed(): String = StubServer::class.java.getResourceAsStream("/stub-seed.json")?.use { String(it.readBytes(), Charsets.UTF_8) }
            ?: error("stub-seed.json is not on the class path")
    }

    private var store = Store(seed)
    private var mlm = MlmApi(store)
    private var woo = WooApi(store)
    private val lock = Any()
    private val pngs = HashMap<String, ByteArray>()
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private var host = "127.0.0.1"
    /** When true every log line is also printed (the command-line start sets it). */
    var printLog = false

    fun start(port: Int = 0, host: String = "127.0.0.1"): StubServer {
        check(server == null) { "The stand-in is already started" }
        val address = InetAddress.getByName(host)
        require(address.isLoopbackAddress) { "The stand-in serves on loopback only, not on $host" }
        this.host = host
        pool = Executors.newFixedThreadPool(4) { Thread(it, "stub-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress(address, port), 0).apply {
            createContext("/") { handle(it) }
            executor = pool
            start()
        }
        return this
    }

    val port: Int get() = server?.address?.port ?: 0
    val baseUrl: String get() = "http://$host:$port/"

    fun stop() {
        server?.stop(0); pool?.shutdownNow()
        server = null; pool = null
    }

    /** Back to the seed data: everything written, the tokens and the log are dropped (a test's clean start). */
    fun reset() = synchronized(lock) {
        store = Store(seed)
        mlm = MlmApi(store)
        woo = WooApi(store)
    }

    /** The last one-time code (OTP or password reset) logged for this username, mobile or email. */
    fun lastOtp(login: String): String? = synchronized(lock) { store.lastCodes[login.trim().lowercase()] }

    /** Billing stand-in: the only way an order gets paid (status pending -> processing). */
    fun markOrderPaid(orderId: Int) = synchronized(lock) {
        store.markPaid(store.find("orders", orderId) ?: throw IllegalArgumentException("There is no order $orderId"))
    }

    val log: List<String> get() = synchronized(lock) { store.log.toList() }

    private fun handle(ex: HttpExchange) {
        val res = try {
            val body = ex.requestBody.readBytes()
            synchronized(lock) {
                val before = store.log.size
                val r = route(ex.requestMethod.uppercase(), ex.requestURI.path, parseQuery(ex.requestURI.rawQuery), ex, body)
                store.log += "${ex.requestMethod} ${ex.requestURI} -> ${r.code}"
                if (printLog) store.log.drop(before).forEach { println(it) }
                r
            }
        } catch (e: Exception) {
            err(500, "internal_error", e.toString())
        }
        var bytes = res.body
        if (res.type.startsWith("application/json") || res.type.startsWith("text/html")) bytes = String(bytes, Charsets.UTF_8).replace("{base}", baseUrl).toByteArray()
        ex.responseHeaders.add("Content-Type", res.type)
        res.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        if (ex.requestMethod.equals("HEAD", true)) { ex.sendResponseHeaders(res.code, -1); ex.close(); return }
        ex.sendResponseHeaders(res.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, query: Map<String, String>, ex: HttpExchange, body: ByteArray): Res {
        fun req(prefix: String) = Req(method, path.removePrefix(prefix).trim('/'), query, ex.requestHeaders, body)
        val get = method == "GET" || method == "HEAD"
        val plain = path.trimEnd('/')
        return when {
            path.startsWith("/wp-json/mlm-api/v1/") -> mlm.handle(req("/wp-json/mlm-api/v1/"))
            path.startsWith("/wp-json/wc/v3/") -> woo.handle(req("/wp-json/wc/v3/"))
            plain == "/wp-json/wp/v2/search" && get -> woo.search(req(""))
            (plain == "/wp-json/wc/store/products/tags" || plain == "/wp-json/wc/store/v1/products/tags") && get -> woo.storeTags()
            path.startsWith("/images/") && get -> {
                val name = path.removePrefix("/images/")
                // Any name under /images/ gets 200 and a generated PNG in this stub, cached per
                // name, so a missing image never gives 404 here, as it would from a server that
                // serves only files that exist.
                Res(200, pngs.getOrPut(name) { placeholderPng(name) }, "image/png")
            }
            path.startsWith("/uploads/") && get -> {
                val seg = path.removePrefix("/uploads/").split('/')
                val rec = seg.getOrNull(0)?.toIntOrNull()?.let { store.find("uploads", it) }
                val bytes = rec?.let { store.files[it.id] }
                if (rec == null || bytes == null || seg.getOrNull(1) != rec.s("name")) err(404, "not_found", "No such upload.") else Res(200, bytes, rec.s("type"))
            }
            path.startsWith("/files/") && get -> {
                val name = path.removePrefix("/files/")
                // Every name under /files/ gets 200 with the same sample text and a type guessed
                // from the extension, so no file is ever missing in this stub, unlike a real file
                // host.
                Res(200, "Sample file \"$name\" served by the local backend stand-in.\n".toByteArray(), guessType(name))
            }
            Regex("/checkout/order-pay/(\\d+)/?").matches(path) && get -> woo.payPage(req(""), path.split('/')[3].toInt())
            path == "/" && get -> html(200, "<!doctype html><html><body><h1>Backend stand-in</h1><p>Local development stand-in of the app's site " +
                "(not the real site). REST bases: {base}wp-json/mlm-api/v1/ and {base}wp-json/wc/v3/.</p></body></html>")
            else -> err(404, "rest_no_route", "No route was found matching the URL and request method.")
        }
    }
}
