// Backend stand-in for the app's WordPress/WooCommerce site (NOT the real site): the in-memory data, loaded from the
// seed JSON and changed by the write endpoints, plus the shapes shared by both REST bases.
package com.ixsanex.stub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.security.SecureRandom
import java.time.Duration

/**
 * Keeps the whole site state in memory: record tables parsed from the seed JSON (with relative
 * "{now±N}" dates resolved once at construction), plus maps for login tokens, one-time codes,
 * uploaded bytes and a text log. Lookups, pricing, access checks and the JSON builders all read
 * the same tables. Access to a paid product depends on the buyer's paid orders, the buyer's
 * unexpired plan subscriptions, or being its author. markPaid is the one step that moves an order
 * to paid and, in the same pass, raises product sales counts and adds wallet rows for the buyer's
 * charge and for each vendor.
 */
class Store(seedText: String) {
    private val tables = HashMap<String, MutableList<Rec>>()
    val appInfo: JsonObject
    private val rnd = SecureRandom()
    val tokens = HashMap<String, Int>()                 // token -> user id
    val codes = HashMap<String, Pair<String, Long>>()   // "otp:<uid>" / "reset:<uid>" -> code, expiry millis
    val lastCodes = HashMap<String, String>()           // any login spelling -> last code logged
    val files = HashMap<Int, ByteArray>()               // upload id -> bytes
    val log = mutableListOf<String>()

    init {
        // "{now+5d}", "{now-3h}" in the seed become dates relative to the start, so offers and plans stay current.
        val text = Regex("""\{now([+-]\d+)([dhm])\}""").replace(seedText) { m ->
            val n = m.groupValues[1].toLong()
            val d = when (m.groupValues[2]) { "d" -> Duration.ofDays(n); "h" -> Duration.ofHours(n); else -> Duration.ofMinutes(n) }
            now().plus(d).format(ISO)
        }
        val root = Json.parseToJsonElement(text).jsonObject
        appInfo = root["app_info"] as? JsonObject ?: JsonObject(emptyMap())
        for ((k, v) in root) if (v is JsonArray) tables[k] = v.map { Rec.of(it) }.toMutableList()
    }

    fun tb(name: String): MutableList<Rec> = tables.getOrPut(name) { mutableListOf() }
    fun find(name: String, id: Int): Rec? = tb(name).firstOrNull { it.id == id }
    /** Adds a record with a fresh id; products and posts share WordPress's post id space. */
    fun add(name: String, r: Rec): Rec {
        val space = if (name == "products" || name == "posts") listOf("products", "posts") else listOf(name)
        r["id"] = space.flatMap { tb(it) }.maxOfOrNull { it.id }.let { (it ?: 0) + 1 }
        tb(name).add(r); return r
    }

    fun randomHex(bytes: Int) = ByteArray(bytes).also { rnd.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun randomCode(): String = (10000 + rnd.nextInt(90000)).toString()

    // ---- users ----
    fun user(id: Int) = find("users", id)
    fun userByLogin(login: String): Rec? = login.trim().takeIf { it.isNotEmpty() }?.let { l ->
        tb("users").firstOrNull { it.s("login").equals(l, true) || it.s("mobile") == l || (it.s("email").isNotEmpty() && it.s("email").equals(l, true)) }
    }
    fun userByToken(token: String?): Rec? = token?.let { tokens[it] }?.let { user(it) }
    fun issueToken(u: Rec): JsonObject {
        val token = randomHex(24)
        tokens[token] = u.id
        return obj("access_token" to token, "refresh_token" to randomHex(24), "expires_in" to 604800, "user_id" to u.id)
    }
    fun name(u: Rec?): String = u?.let { "${it.s("fname")} ${it.s("lname")}".trim().ifEmpty { it.s("login") } } ?: "Support"
    fun logCode(kind: String, u: Rec, login: String): String {
        val code = randomCode()
        codes["$kind:${u.id}"] = code to System.currentTimeMillis() + 10 * 60_000
        listOf(login, u.s("login"), u.s("mobile"), u.s("email")).filter { it.isNotEmpty() }.forEach { lastCodes[it.lowercase()] = code }
        log += "$kind code for $login (user ${u.id}): $code"
        return code
    }
    fun checkCode(kind: String, u: Rec, code: String?): Boolean {
        val (c, exp) = codes["$kind:${u.id}"] ?: return false
        if (c != code?.trim() || System.currentTimeMillis() > exp) return false
        codes.remove("$kind:${u.id}"); return true
    }

    // ---- wallet ----
    fun balance(uid: Int): Long = tb("wallet").filter { it.i("user_id") == uid && it.s("status") != "failed" }.sumOf { it.l("amount") }
    fun addTx(uid: Int, type: Int, amount: Long, text: String) = add("wallet", Rec().apply {
        this["user_id"] = uid; this["type"] = type; this["amount"] = amount; this["status"] = "done"; this["text"] = text
        this["date"] = nowIso(); this["track"] = 100000 + rnd.nextInt(900000)
    })

    // ---- products ----
    fun product(id: Int) = find("products", id)
    fun onSale(p: Rec): Boolean {
        if (p.s("sale_price").isEmpty()) return false
        val to = parseDate(p.s("date_on_sale_to"))
        return to == null || to.isAfter(now())
    }
    fun price(p: Rec): String = if (onSale(p)) p.s("sale_price") else p.s("regular_price")
    fun priceNum(p: Rec): Long = price(p).toDoubleOrNull()?.toLong() ?: 0
    fun ratings(pid: Int) = tb("ratings").filter { it.i("post_id") == pid }
    fun avgRating(pid: Int): String = ratings(pid).map { it.s("rate").toDoubleOrNull() ?: 0.0 }.let { if (it.isEmpty()) "0" else "%.1f".format(it.average()) }
    fun imageOf(r: Rec): String = r.s("image").ifEmpty { "{base}images/${r.s("slug").ifEmpty { "item-${r.id}" }}.png" }
    fun fileUrl(idOrUrl: String): String = idOrUrl.toIntOrNull()?.let { find("uploads", it)?.s("url") } ?: idOrUrl
    fun permalink(p: Rec) = "{base}product/${p.s("slug").ifEmpty { p.id.toString() }}/"

    private fun terms(table: String, ids: List<Int>) = ids.mapNotNull { find(table, it) }.map { obj("id" to it.id, "name" to it.s("name"), "slug" to it.s("slug")) }

    /** A WooCommerce product (GET wc/v3/products) with the site's custom keys; every custom value is a string. */
    fun productJson(p: Rec): JsonObject = obj(
        "id" to p.id, "name" to p.s("name"), "slug" to p.s("slug"), "permalink" to permalink(p), "type" to "simple",
        "status" to p.s("status"), "description" to p.s("description"), "short_description" to p.s("short_description"),
        "price" to price(p), "regular_price" to p.s("regular_price"), "sale_price" to (if (onSale(p)) p.s("sale_price") else ""),
        "on_sale" to onSale(p), "date_on_sale_to" to (if (onSale(p)) p.s("date_on_sale_to").ifEmpty { null } else null),
        "stock_status" to p.s("stock_status").ifEmpty { "instock" }, "downloadable" to (p.s("kind") == "file"),
        "downloads" to p.arr("downloads"), "external_url" to permalink(p), "total_sales" to p.i("total_sales"),
        "categories" to terms("product_categories", p.ints("categories")), "tags" to terms("product_tags", p.ints("tags")),
        "base_image" to imageOf(p), "image_two" to p.s("image_two"), "view_count" to p.i("views").toString(),
        "rating" to avgRating(p.id), "rating_count" to ratings(p.id).size.toString(),
        "total_rating" to ratings(p.id).sumOf { it.s("rate").toDoubleOrNull() ?: 0.0 }.toInt().toString(),
        "button_text" to p.s("button_text"), "button_link" to p.s("button_link").ifEmpty { "#" },
        "is_course" to (if (p.s("kind") == "course") "yes" else "no"),
        "medal_featured" to p.s("medal_featured").ifEmpty { "0" }, "medal_iran" to p.s("medal_iran").ifEmpty { "0" },
        "medal_original" to p.s("medal_original").ifEmpty { "0" },
        "teacher_name" to p.s("teacher_name"), "teacher_image" to p.s("teacher_image"), "teacher_bio" to p.s("teacher_bio"),
        "page_count" to p.s("page_count"), "part_count" to p.s("part_count"), "file_format" to p.s("file_format"),
        "file_language" to p.s("file_language"), "file_step" to p.s("file_step"),
    )

    fun descendants(table: String, id: Int): Set<Int> {
        val out = mutableSetOf(id)
        var grew = true
        while (grew) grew = tb(table).filter { it.i("parent") in out }.map { out.add(it.id) }.any { it }
        return out
    }

    // ---- orders, purchases, access ----
    fun paid(o: Rec) = o.s("status") == "processing" || o.s("status") == "completed"
    fun paidOrders(uid: Int) = tb("orders").filter { it.i("customer_id") == uid && uid != 0 && paid(it) }
    fun purchased(uid: Int, pid: Int) = paidOrders(uid).any { o -> o.arr("line_items").any { Rec.of(it).i("product_id") == pid } }
    fun activePlans(uid: Int): List<Int> = tb("subscriptions").filter { s ->
        s.i("user_id") == uid && (find("plans", s.i("plan_id"))?.let { pl -> parseDate(s.s("date"))?.plusDays(pl.l("time"))?.isAfter(now()) } ?: false)
    }.map { it.i("plan_id") }.distinct()
    fun access(u: Rec?, pid: Int): Boolean {
        val p = product(pid) ?: return false
        if (priceNum(p) == 0L) return true
        if (u == null) return false
        return p.i("author") == u.id || purchased(u.id, pid) || activePlans(u.id).any { pl -> pid in (find("plans", pl)?.ints("products") ?: emptyList()) }
    }

    fun customer(id: Int): Rec? = find("customers", id) ?: user(id)?.let { u ->
        Rec().apply {
            this["id"] = u.id; this["email"] = u.s("email"); this["first_name"] = u.s("fname"); this["last_name"] = u.s("lname")
            this["username"] = u.s("login"); this["billing"] = address(Rec(), true); this["shipping"] = address(Rec(), false)
        }.also { tb("customers").add(it) }
    }
    fun address(src: Rec, billing: Boolean): JsonObject {
        val keys = listOf("first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country") +
            (if (billing) listOf("email", "phone") else emptyList())
        return JsonObject(keys.associateWith { src.s(it).toJson() })
    }
    fun customerJson(c: Rec) = obj(
        "id" to c.id, "email" to c.s("email"), "first_name" to c.s("first_name"), "last_name" to c.s("last_name"),
        "username" to c.s("username"), "billing" to address(c.sub("billing"), true), "shipping" to address(c.sub("shipping"), false),
    )

    /**
     * The currency is always IRT here, whatever the order holds, whereas WooCommerce reports each
     * order's own currency.
     */
    fun orderJson(o: Rec) = obj(
        "id" to o.id, "number" to o.id.toString(), "order_key" to o.s("order_key"), "status" to o.s("status"),
        "currency" to "IRT", "date_created" to o.s("date_created"), "date_modified" to o.s("date_modified").ifEmpty { o.s("date_created") },
        "date_paid" to o.s("date_paid").ifEmpty { null }, "customer_id" to o.i("customer_id"),
        "discount_total" to o.s("discount_total").ifEmpty { "0" }, "total" to o.s("total"),
        "billing" to address(o.sub("billing"), true), "shipping" to address(o.sub("shipping"), false),
        "payment_method" to o.s("payment_method"), "payment_method_title" to o.s("payment_method_title"),
        "line_items" to o.arr("line_items"), "fee_lines" to o.arr("fee_lines"), "coupon_lines" to o.arr("coupon_lines"),
        "meta_data" to o.arr("meta_data"),
        "payment_url" to "{base}checkout/order-pay/${o.id}/?pay_for_order=true&key=${o.s("order_key")}",
    )

    /** The billing stand-in's only way to pay: status pending -> processing, plus the side effects of a sale. */
    fun markPaid(o: Rec) {
        if (paid(o)) return
        o["status"] = "processing"; o["date_paid"] = nowIso(); o["date_modified"] = nowIso()
        val meta = o.arr("meta_data").map { Rec.of(it) }
        if (meta.any { it.s("key") == "_mlm_charge" && it.s("value") == "1" }) {
            addTx(o.i("customer_id"), 6, o.s("total").toDoubleOrNull()?.toLong() ?: 0, "Wallet charge, order #${o.id}")
        }
        for (li in o.arr("line_items").map { Rec.of(it) }) {
            val p = product(li.i("product_id")) ?: continue
            p["total_sales"] = p.i("total_sales") + li.i("quantity")
            val vendor = p.i("author")
            if (vendor != 0) addTx(vendor, if (p.s("kind") == "course") 9 else 1, li.s("total").toDoubleOrNull()?.toLong() ?: 0, "Sale of ${p.s("name")}, order #${o.id}")
        }
        log += "order ${o.id} marked paid"
    }

    fun downloads(uid: Int): List<JsonElement> = paidOrders(uid).flatMap { o ->
        o.arr("line_items").map { Rec.of(it) }.flatMap { li ->
            val p = product(li.i("product_id"))
            p?.arr("downloads")?.map { Rec.of(it) }.orEmpty().map { d ->
                val days = p!!.i("download_expiry").takeIf { it > 0 } ?: 365
                val expires = (parseDate(o.s("date_paid")) ?: parseDate(o.s("date_created")) ?: now()).plusDays(days.toLong()).format(ISO)
                // downloads_remaining is always "unlimited" here, whereas WooCommerce reports the
                // remaining count when the product sets a download limit.
                obj(
                    "access_expires" to expires, "access_expires_gmt" to expires, "download_id" to d.s("id"),
                    "download_name" to "${p.s("name")} – ${d.s("name")}", "download_url" to fileUrl(d.s("file")),
                    "downloads_remaining" to "unlimited", "file" to obj("file" to fileUrl(d.s("file")), "name" to d.s("name")),
                    "_links" to obj(
                        "collection" to listOf(obj("href" to "{base}wp-json/wc/v3/customers/$uid/downloads")),
                        "order" to listOf(obj("href" to "{base}wp-json/wc/v3/orders/${o.id}")),
                        "product" to listOf(obj("href" to "{base}wp-json/wc/v3/products/${p.id}")),
                    ),
                    "order_id" to o.id, "order_key" to o.s("order_key"), "product_id" to p.id, "product_name" to p.s("name"),
                )
            }
        }
    }
}
