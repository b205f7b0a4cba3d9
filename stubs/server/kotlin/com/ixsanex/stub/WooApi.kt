// Backend stand-in for the app's WordPress/WooCommerce site (NOT the real site): the WooCommerce REST subset
// {base}wp-json/wc/v3/ (consumer key/secret checked), the WordPress search, the Store API tags and the
// "pay for order" page, which is a billing stand-in that never takes a payment.
package com.ixsanex.stub

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import java.util.Base64

class WooApi(private val s: Store) {
    companion object {
        const val KEY = "ck_local_stand_in"
        const val SECRET = "cs_local_stand_in"
    }

    fun handle(r: Req): Res {
        if (!authorized(r)) return err(401, "woocommerce_rest_cannot_view", "Sorry, you cannot list resources.")
        val seg = r.path.split('/').filter { it.isNotEmpty() }
        val id = seg.getOrNull(1)?.toIntOrNull()
        val m = r.method
        return when {
            seg == listOf("products") && m == "GET" -> products(r)
            seg.size == 2 && seg[0] == "products" && m == "GET" ->
                s.product(id ?: 0)?.let { it["views"] = it.i("views") + 1; jsonRes(200, s.productJson(it)) }
                    ?: err(404, "woocommerce_rest_product_invalid_id", "Invalid ID.")
            seg == listOf("orders") && m == "POST" -> createOrder(r)
            seg == listOf("orders") && m == "GET" -> orders(r)
            seg.size == 2 && seg[0] == "orders" && m in listOf("GET", "POST", "PUT") -> s.find("orders", id ?: 0)?.let { o ->
                // The update route: only a pending order may be cancelled; paying is the billing stand-in's job (markOrderPaid).
                if (r.p("status") == "cancelled" && o.s("status") == "pending") { o["status"] = "cancelled"; o["date_modified"] = nowIso() }
                jsonRes(200, s.orderJson(o))
            } ?: err(404, "woocommerce_rest_shop_order_invalid_id", "Invalid ID.")
            seg.size == 2 && seg[0] == "customers" && m == "GET" ->
                s.customer(id ?: 0)?.let { jsonRes(200, s.customerJson(it)) } ?: err(404, "woocommerce_rest_invalid_id", "Invalid resource ID.")
            seg.size == 2 && seg[0] == "customers" && (m == "PUT" || m == "POST") -> updateCustomer(r, id ?: 0)
            seg.size == 3 && seg[0] == "customers" && seg[2] == "downloads" && m == "GET" ->
                s.customer(id ?: 0)?.let { jsonRes(200, s.downloads(it.id).toJson()) } ?: err(404, "woocommerce_rest_invalid_id", "Invalid resource ID.")
            seg == listOf("coupons") && m == "GET" -> {
                val q = r.p("search").orEmpty()
                listed(r, s.tb("coupons").filter { q.isEmpty() || it.s("code").contains(q, true) }.sortedByDescending { it.id }, 10) { couponJson(it) }
            }
            seg == listOf("coupons") && m == "POST" -> createCoupon(r)
            seg.size == 2 && seg[0] == "coupons" && (m == "GET" || m == "DELETE") -> s.find("coupons", id ?: 0)?.let { c ->
                if (m == "DELETE") s.tb("coupons").remove(c)
                jsonRes(200, couponJson(c))
            } ?: err(404, "woocommerce_rest_shop_coupon_invalid_id", "Invalid ID.")
            else -> err(404, "rest_no_route", "No route was found matching the URL and request method.")
        }
    }

    private fun authorized(r: Req): Boolean {
        val basic = r.headers.getFirst("Authorization")?.takeIf { it.startsWith("Basic ", true) }
            ?.let { runCatching { String(Base64.getDecoder().decode(it.substring(6).trim())) }.getOrNull() }
        // This stub takes the key pair from Basic auth or from consumer_key and consumer_secret in
        // the query on any connection; WooCommerce accepts these only over HTTPS and expects an
        // OAuth 1.0a signature over plain HTTP.
        val (k, sec) = basic?.split(":", limit = 2)?.let { it[0] to it.getOrElse(1) { "" } } ?: (r.query["consumer_key"] to r.query["consumer_secret"])
        return k == KEY && sec == SECRET
    }

    private fun listed(r: Req, list: List<Rec>, defPer: Int, shape: (Rec) -> JsonElement): Res {
        // A per_page outside 1..100 is clamped, and a page below 1 becomes 1, where the WordPress
        // REST API answers 400 rest_invalid_param to either.
        val per = r.int("per_page", defPer).coerceIn(1, 100)
        return jsonRes(200, list.pageOf(maxOf(1, r.int("page", 1)), per).map(shape).toJson(),
            mapOf("X-WP-Total" to list.size.toString(), "X-WP-TotalPages" to pages(list.size, per).toString()))
    }

    private fun products(r: Req): Res {
        val q = r.query
        val cats = q["category"]?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.flatMap { s.descendants("product_categories", it) }?.toSet()
        val tags = q["tag"]?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.toSet()
        val min = q["min_price"]?.toDoubleOrNull(); val max = q["max_price"]?.toDoubleOrNull()
        val status = q["status"] ?: "any"
        val search = q["search"].orEmpty()
        var list = s.tb("products").filter { p ->
            (status == "any" && p.s("status") != "trash" || p.s("status") == status) &&
                (cats == null || p.ints("categories").any { it in cats }) && (tags == null || p.ints("tags").any { it in tags }) &&
                (min == null || s.priceNum(p) >= min) && (max == null || s.priceNum(p) <= max) &&
                (q["slug"] == null || p.s("slug") == q["slug"]) && (q["on_sale"] == null || s.onSale(p) == (q["on_sale"] == "true")) &&
                (q["stock_status"] == null || p.s("stock_status").ifEmpty { "instock" } == q["stock_status"]) &&
                (search.isEmpty() || listOf("name", "description", "short_description").any { p.s(it).contains(search, true) })
        }
        val order = q["order"]?.lowercase()
        // The app sends order=popularity for "hot" products; it is read as an orderby hint, descending.
        val orderby = q["orderby"] ?: order?.takeIf { it in listOf("popularity", "rating", "price", "title") } ?: "date"
        list = when (orderby) {
            "popularity" -> list.sortedBy { it.i("total_sales") }
            "rating" -> list.sortedBy { s.avgRating(it.id).toDouble() }
            "price" -> list.sortedBy { s.priceNum(it) }
            "title" -> list.sortedBy { it.s("name").lowercase() }
            "id" -> list.sortedBy { it.id }
            else -> list.sortedWith(compareBy({ it.s("date_created") }, { it.id }))
        }
        if (order != "asc") list = list.reversed()
        return listed(r, list, 10) { s.productJson(it) }
    }

    private fun createOrder(r: Req): Res {
        val b = r.body2
        val lines = mutableListOf<JsonObject>()
        for ((i, li) in b.arr("line_items").map { Rec.of(it) }.withIndex()) {
            val p = s.product(li.i("product_id")) ?: return err(400, "woocommerce_rest_invalid_product_id", "Invalid product ID ${li.i("product_id")}.")
            if (p.s("stock_status") == "outofstock") return err(400, "woocommerce_rest_product_out_of_stock", "${p.s("name")} is out of stock.")
            val qty = maxOf(1, li.i("quantity"))
            lines += obj("id" to i + 1, "name" to p.s("name"), "product_id" to p.id, "quantity" to qty, "price" to s.priceNum(p), "total" to (s.priceNum(p) * qty).toString())
        }
        val fees = b.arr("fee_lines").map { Rec.of(it) }.mapIndexed { i, f ->
            obj("id" to i + 1, "name" to f.s("name"), "total" to f.s("total").ifEmpty { f.s("amount") }.ifEmpty { "0" })
        }
        if (lines.isEmpty() && fees.isEmpty()) return err(400, "woocommerce_rest_invalid_order", "An order needs line items or fees.")
        val codes = b.arr("coupon_lines").map { Rec.of(it).s("code") }.filter { it.isNotBlank() }
        val couponLines = mutableListOf<JsonObject>()
        var discount = 0L
        for (code in codes) {
            val c = s.tb("coupons").firstOrNull { it.s("code").equals(code, true) } ?: return err(400, "woocommerce_rest_invalid_coupon", "Coupon \"$code\" does not exist!")
            if (parseDate(c.s("date_expires"))?.isBefore(now()) == true) return err(400, "woocommerce_rest_invalid_coupon", "Coupon \"$code\" has expired.")
            if (c.b("individual_use") && codes.size > 1) return err(400, "woocommerce_rest_invalid_coupon", "Coupon \"$code\" cannot be used with other coupons.")
            val eligible = lines.map { Rec(it.toMutableMap()) }.filter { c.ints("product_ids").isEmpty() || it.i("product_id") in c.ints("product_ids") }
            if (eligible.isEmpty()) return err(400, "woocommerce_rest_invalid_coupon", "Coupon \"$code\" is not valid for these products.")
            val base = eligible.sumOf { it.l("total") }
            val amount = c.s("amount").toDoubleOrNull() ?: 0.0
            val d = when (c.s("discount_type")) {
                "percent" -> (base * amount / 100).toLong()
                "fixed_product" -> minOf(base, eligible.sumOf { (amount * it.i("quantity")).toLong() })
                else -> minOf(base, amount.toLong())
            }
            discount += d; c["usage_count"] = c.i("usage_count") + 1
            couponLines += obj("id" to couponLines.size + 1, "code" to c.s("code"), "discount" to d.toString())
        }
        val subtotal = lines.sumOf { it["total"].str().toLong() }
        val total = maxOf(0L, subtotal - discount) + fees.sumOf { it["total"].str().toDoubleOrNull()?.toLong() ?: 0 }
        val meta = b.arr("meta_data").map { Rec.of(it) }
        val billing = b.sub("billing")
        val customerId = b.i("customer_id").takeIf { it != 0 }
            ?: meta.firstOrNull { it.s("key") == "_customer_user" }?.i("value")?.takeIf { it != 0 }
            ?: s.tb("customers").firstOrNull { billing.s("email").isNotEmpty() && it.sub("billing").s("email").equals(billing.s("email"), true) }?.id ?: 0
        // A new order always starts pending here; WooCommerce's set_paid=true marks any new order
        // paid, while this stub applies it only to a zero total.
        val o = s.add("orders", Rec().apply {
            this["order_key"] = "wc_order_" + s.randomHex(6); this["status"] = "pending"; this["customer_id"] = customerId
            this["date_created"] = nowIso(); this["date_modified"] = nowIso(); this["billing"] = billing.json(); this["shipping"] = b.sub("shipping").json()
            this["line_items"] = lines; this["fee_lines"] = fees; this["coupon_lines"] = couponLines; this["discount_total"] = discount.toString()
            this["total"] = total.toString(); this["payment_method"] = b.s("payment_method"); this["payment_method_title"] = b.s("payment_method_title")
            this["meta_data"] = meta.mapIndexed { i, md -> obj("id" to i + 1, "key" to md.s("key"), "value" to md.m["value"]) }
        })
        // set_paid is honoured only when there is nothing to pay; any other order stays pending until markOrderPaid.
        if (b.b("set_paid") && total == 0L) s.markPaid(o)
        s.log += "order ${o.id} created: total $total, status ${o.s("status")}"
        return jsonRes(201, s.orderJson(o))
    }

    private fun orders(r: Req): Res {
        val q = r.p("search").orEmpty(); val cust = r.query["customer"]?.toIntOrNull(); val st = r.query["status"]
        val list = s.tb("orders").filter { o ->
            (cust == null || o.i("customer_id") == cust) && (st == null || st == "any" || o.s("status") == st) &&
                (q.isEmpty() || o.id.toString() == q || o.json().toString().contains(q, true))
        }.sortedWith(compareByDescending<Rec> { it.s("date_created") }.thenByDescending { it.id })
        return listed(r, list, 10) { s.orderJson(it) }
    }

    private fun updateCustomer(r: Req, id: Int): Res {
        val c = s.customer(id) ?: return err(404, "woocommerce_rest_invalid_id", "Invalid resource ID.")
        val b = r.body2
        val email = b.s("email")
        if (email.isNotEmpty() && s.tb("customers").any { it.id != id && it.s("email").equals(email, true) })
            return err(400, "registration-error-email-exists", "An account is already registered with your email address.")
        listOf("email", "first_name", "last_name").forEach { if (b.s(it).isNotEmpty()) c[it] = b.s(it) }
        for (k in listOf("billing", "shipping")) if (k in b.m) {
            val cur = c.sub(k); val upd = b.sub(k)
            upd.m.forEach { (key, v) -> if (v !is JsonNull) cur[key] = v.str() }
            c[k] = cur.json()
        }
        if (b.s("password").isNotEmpty()) s.user(id)?.set("pass", b.s("password"))
        return jsonRes(200, s.customerJson(c))
    }

    private fun couponJson(c: Rec): JsonObject {
        val links = obj("collection" to listOf(obj("href" to "{base}wp-json/wc/v3/coupons")), "self" to listOf(obj("href" to "{base}wp-json/wc/v3/coupons/${c.id}")))
        return obj(
            "amount" to c.s("amount"), "code" to c.s("code"), "date_created" to c.s("date_created"), "date_created_gmt" to c.s("date_created"),
            "date_expires" to c.s("date_expires").ifEmpty { null }, "date_expires_gmt" to c.s("date_expires").ifEmpty { null },
            "date_modified" to c.s("date_modified").ifEmpty { c.s("date_created") }, "date_modified_gmt" to c.s("date_modified").ifEmpty { c.s("date_created") },
            "description" to c.s("description"), "discount_type" to c.s("discount_type").ifEmpty { "fixed_cart" }, "free_shipping" to c.b("free_shipping"),
            "id" to c.id, "individual_use" to c.b("individual_use"), "_links" to links, "maximum_amount" to c.s("maximum_amount").ifEmpty { "0.00" },
            "minimum_amount" to c.s("minimum_amount").ifEmpty { "0.00" }, "product_ids" to c.ints("product_ids"), "usage_count" to c.i("usage_count"),
        )
    }

    private fun createCoupon(r: Req): Res {
        val b = r.body2
        val code = b.s("code").trim()
        val type = b.s("discount_type").ifEmpty { "fixed_cart" }
        return when {
            code.isEmpty() -> err(400, "woocommerce_rest_empty_coupon_code", "The coupon code cannot be empty.")
            s.tb("coupons").any { it.s("code").equals(code, true) } -> err(400, "woocommerce_rest_coupon_code_already_exists", "The coupon code already exists")
            type !in listOf("percent", "fixed_cart", "fixed_product") -> err(400, "rest_invalid_param", "Invalid parameter(s): discount_type")
            b.s("date_expires").isNotEmpty() && parseDate(b.s("date_expires")) == null -> err(400, "rest_invalid_param", "Invalid parameter(s): date_expires")
            else -> {
                val c = s.add("coupons", Rec().apply {
                    this["code"] = code.lowercase(); this["amount"] = b.s("amount").ifEmpty { "0" }; this["discount_type"] = type
                    this["individual_use"] = b.b("individual_use"); this["product_ids"] = b.ints("product_ids"); this["description"] = b.s("description")
                    this["date_expires"] = parseDate(b.s("date_expires"))?.format(ISO) ?: ""; this["date_created"] = nowIso(); this["usage_count"] = 0
                })
                jsonRes(201, couponJson(c))
            }
        }
    }

    // ---------------------------------------------------------------- no-auth WordPress and Store API routes
    fun search(r: Req): Res {
        val q = r.query["search"].orEmpty()
        // Only published posts and products are searched, by title or name alone; WordPress's
        // search endpoint covers every public post type, pages among them, and also matches
        // content.
        val items = (s.tb("posts").filter { it.s("status") == "publish" && it.s("title").contains(q, true) }.map { Triple(it, "post", it.s("title")) } +
            s.tb("products").filter { it.s("status") == "publish" && it.s("name").contains(q, true) }.map { Triple(it, "product", it.s("name")) })
            .sortedByDescending { it.first.s("date").ifEmpty { it.first.s("date_created") } }
        // Clamped as in listed, where WordPress would reject an out-of-range per_page with 400.
        val per = r.int("per_page", 10).coerceIn(1, 100)
        val shown = items.pageOf(maxOf(1, r.int("page", 1)), per).map { (rec, sub, title) ->
            val self = "{base}wp-json/wp/v2/${if (sub == "post") "posts" else "product"}/${rec.id}"
            obj("id" to rec.id, "title" to title, "url" to if (sub == "post") "{base}${rec.s("slug")}/" else s.permalink(rec), "type" to "post", "subtype" to sub,
                "_links" to obj("self" to listOf(obj("embeddable" to true, "href" to self, "targetHints" to obj("allow" to listOf("GET")))),
                    "about" to listOf(obj("href" to "{base}wp-json/wp/v2/types/$sub")), "collection" to listOf(obj("href" to "{base}wp-json/wp/v2/search"))))
        }
        return jsonRes(200, shown.toJson(), mapOf("X-WP-Total" to items.size.toString(), "X-WP-TotalPages" to pages(items.size, per).toString()))
    }

    fun storeTags(): Res = jsonRes(200, s.tb("product_tags").map { t ->
        obj("count" to s.tb("products").count { it.s("status") == "publish" && t.id in it.ints("tags") }, "description" to t.s("description"),
            "id" to t.id, "name" to t.s("name"), "parent" to 0, "slug" to t.s("slug"))
    }.toJson())

    /** The billing stand-in's "pay for order" page: shows the order, takes no payment, leaves it as it is. */
    fun payPage(r: Req, id: Int): Res {
        val o = s.find("orders", id) ?: return html(404, page("Order not found", "<p>There is no order #$id.</p>"))
        if (r.query["key"] != o.s("order_key")) return html(403, page("Invalid order", "<p>Sorry, this order is invalid and cannot be paid for.</p>"))
        val rows = (o.arr("line_items").map { Rec.of(it) }.map { "<tr><td>${esc(it.s("name"))} × ${it.i("quantity")}</td><td>${it.s("total")}</td></tr>" } +
            o.arr("fee_lines").map { Rec.of(it) }.map { "<tr><td>${esc(it.s("name"))}</td><td>${it.s("total")}</td></tr>" } +
            o.arr("coupon_lines").map { Rec.of(it) }.map { "<tr><td>Coupon ${esc(it.s("code"))}</td><td>-${it.s("discount")}</td></tr>" }).joinToString("")
        return html(200, page("Pay for order #${o.id}", """
            <p>Order <b>#${o.id}</b> — status: <b id="status">${o.s("status")}</b></p>
            <table border="1" cellpadding="4"><tr><th>Item</th><th>Total</th></tr>$rows
            <tr><th>Total</th><th id="total">${o.s("total")} IRT</th></tr></table>
            <p>This is the local billing stand-in of the development server. No payment gateway is connected and no payment is
            taken here: the order stays unpaid until a test marks it paid.</p>"""))
    }

    private fun esc(t: String) = t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    private fun page(title: String, body: String) =
        "<!doctype html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>$body</body></html>"
}
