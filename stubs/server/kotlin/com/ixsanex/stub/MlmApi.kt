// Backend stand-in for the app's WordPress/WooCommerce site (NOT the real site): the site plugin's REST base
// {base}wp-json/mlm-api/v1/ — auth, catalogue, blog, comments, plans, wallet, tickets, vendor and marketing endpoints.
package com.ixsanex.stub

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class MlmApi(private val s: Store) {
    /** Endpoints whose service method takes the @HeaderMap of auth headers: they need a valid token. */
    private val authed = setOf(
        "get/plans", "subscribe/list", "subscribe/new", "subscribe/history", "posts/articles", "posts/author", "user/stats",
        "user/access", "user/profile/get", "user/profile/save", "products/ref", "bookmark/add", "bookmark/search",
        "bookmark/remove", "posts/rate", "upload/file", "upgrade/data", "upgrade/step/1", "upgrade/step/2", "announces/list",
        "announces/details", "wallet/search", "comments/me", "order/attach", "tickets/search", "tickets/details",
        "tickets/reply", "tickets/contacts", "tickets/new", "products/new/course", "products/new/file", "products/new/physical",
        "products/me", "products/get", "products/course/chapter/save", "products/course/chapter/delete",
        "products/course/lesson/save", "products/course/lesson/delete", "products/course/articles", "posts/me", "posts/new",
        "posts/get", "referrals/list", "subsets/list", "subsets/parent", "links/list", "vendors/list",
    )

    fun handle(r: Req): Res {
        // Any other method gets 405 here. A WordPress REST server reports an unmatched method as
        // 404 rest_no_route, answers OPTIONS with the route's allowed methods, and serves HEAD
        // through the GET handler.
        if (r.method != "POST" && r.method != "GET") return err(405, "rest_no_route", "Method not allowed.")
        openRoute(r)?.let { return it }
        if (r.path !in authed) return err(404, "rest_no_route", "No route was found matching the URL and request method.")
        val me = s.userByToken(r.token) ?: return err(401, "rest_forbidden", "You are not logged in or your token is invalid.")
        return user(r, me)
    }

    // ---------------------------------------------------------------- endpoints without a token
    private fun openRoute(r: Req): Res? = when (r.path) {
        "user/login" -> {
            val u = s.userByLogin(r.p("login").orEmpty())
            if (u == null || u.s("pass") != r.p("pass")) err(401, "invalid_login", "Username or password is incorrect.") else ok(s.issueToken(u))
        }
        "user/register" -> register(r)
        "user/otp/request" -> withUser(r) { u, login ->
            s.logCode("otp", u, login)
            ok(obj("access_token" to "", "refresh_token" to "", "expires_in" to 0, "user_id" to u.id))
        }
        "user/otp/verify" -> withUser(r) { u, _ ->
            if (s.checkCode("otp", u, r.p("code"))) ok(s.issueToken(u)) else err(401, "invalid_code", "The code is wrong or outdated.")
        }
        "user/password/lost" -> {
            val login = r.p("login").orEmpty()
            val u = s.userByLogin(login)
            if (u == null) jsonRes(404, obj("data" to obj("code_sent" to false), "status" to 404))
            else { s.logCode("reset", u, login); ok(obj("code_sent" to true)) }
        }
        "user/password/reset" -> withUser(r) { u, _ ->
            val pass = r.p("pass").orEmpty()
            when {
                !s.checkCode("reset", u, r.p("code")) -> err(401, "invalid_code", "The code is wrong or outdated.")
                pass.length < 4 -> err(400, "weak_password", "The new password is too short.")
                else -> { u["pass"] = pass; s.tokens.values.removeAll { it == u.id }; ok(obj("pass_changed" to true)) }
            }
        }
        "get/info" -> ok(appInfo())
        "products/offers" -> {
            val list = s.tb("products").filter { it.s("status") == "publish" && s.onSale(it) }.sortedBy { it.s("date_on_sale_to").ifEmpty { "9" } }
            val count = r.count(20)
            ok(obj("all_pages" to pages(list.size, count), "count" to list.size, "items" to list.pageOf(r.page, count).map(s::productJson)))
        }
        "get/categories" -> categories(r)
        "posts/search" -> postSearch(r, r.p("keyword").orEmpty())
        "posts/details" -> postDetails(r)
        "comments/get" -> {
            val pid = r.int("post_id", 0)
            val list = s.tb("comments").filter { it.i("post_id") == pid && it.b("approved") }.sortedBy { it.s("date") }
            ok(obj("count" to list.size, "items" to list.map { commentItem(it) }))
        }
        "comments/new" -> newComment(r)
        else -> if (r.path.startsWith("posts/") && r.path !in authed) postSearch(r, r.path.substringAfter("posts/")) else null
    }

    private fun withUser(r: Req, f: (Rec, String) -> Res): Res {
        val login = r.p("login").orEmpty()
        val u = s.userByLogin(login) ?: return err(404, "user_not_found", "No user with this username or mobile.")
        return f(u, login)
    }

    private fun register(r: Req): Res {
        val uname = r.p("uname").orEmpty().trim(); val mobile = r.p("mobile").orEmpty().trim(); val pass = r.p("pass").orEmpty()
        return when {
            uname.isEmpty() || mobile.isEmpty() || pass.isEmpty() -> err(400, "missing_fields", "Username, mobile and password are required.")
            s.tb("users").any { it.s("login").equals(uname, true) } -> err(409, "username_exists", "This username already exists.")
            s.tb("users").any { it.s("mobile") == mobile } -> err(409, "mobile_exists", "This mobile number already exists.")
            else -> {
                val u = s.add("users", Rec().apply {
                    this["login"] = uname; this["pass"] = pass; this["mobile"] = mobile; this["role"] = "customer"
                    this["registered"] = nowIso(); this["ref_code"] = uname.lowercase()
                })
                s.log += "registered user ${u.id} ($uname)"
                ok(obj("user_id" to u.id))
            }
        }
    }

    private fun appInfo(): JsonObject {
        val users = s.tb("users")
        val computed = obj(
            "stats" to obj(
                "comments_cnt" to s.tb("comments").size.toString(), "posts_cnt" to s.tb("posts").count { it.s("status") == "publish" }.toString(),
                "products_cnt" to s.tb("products").count { it.s("status") == "publish" }.toString(),
                "sales_cnt" to s.tb("products").sumOf { it.i("total_sales") }.toString(), "tickets_cnt" to s.tb("tickets").size.toString(),
                "users_cnt" to users.size,
            ),
            "top_referrers" to users.map { u -> u to users.count { it.i("parent") == u.id } }.filter { it.second > 0 }
                .sortedByDescending { it.second }.take(5).map { obj("cnt" to it.second.toString(), "ref_user_id" to it.first.id.toString()) },
            "top_vendors" to users.filter { it.s("role") == "vendor" }.map { u -> u to s.tb("products").filter { it.i("author") == u.id }.sumOf { it.i("total_sales") } }
                .sortedByDescending { it.second }.take(5).map { obj("cnt" to it.second.toString(), "user_id" to it.first.id.toString()) },
        )
        return JsonObject(s.appInfo + computed)
    }

    private fun categories(r: Req): Res {
        val type = r.p("type") ?: "ProductCategories"
        val (table, items, key) = when (type) {
            "PostCategories" -> Triple("post_categories", "posts", "cats")
            "PostTags" -> Triple("post_tags", "posts", "tags")
            "ProductTags" -> Triple("product_tags", "products", "tags")
            else -> Triple("product_categories", "products", "categories")
        }
        fun node(c: Rec): JsonObject {
            val ids = s.descendants(table, c.id)
            val count = s.tb(items).count { it.s("status") == "publish" && it.ints(key).any { k -> k in ids } }
            return obj("childs" to s.tb(table).filter { it.i("parent") == c.id && it.id != c.id }.map { node(it) }, "count" to count,
                "description" to c.s("description"), "id" to c.id, "name" to c.s("name"))
        }
        val parent = r.p("id")?.toIntOrNull() ?: 0
        return ok(s.tb(table).filter { it.i("parent") == parent }.map { node(it) })
    }

    private fun postSearch(r: Req, keyword: String): Res {
        val count = r.count(10)
        val cat = r.p("category")?.toIntOrNull()?.let { s.descendants("post_categories", it) }
        val author = r.p("user_id")?.toIntOrNull()
        val list = s.tb("posts").filter { p ->
            p.s("status") == "publish" && (cat == null || p.ints("cats").any { it in cat }) && (author == null || p.i("author") == author) &&
                (keyword.isEmpty() || p.s("title").contains(keyword, true) || p.s("content").contains(keyword, true))
        }.sortedByDescending { it.s("date") }
        return ok(obj("all_pages" to pages(list.size, count), "count" to list.size, "items" to list.pageOf(r.page, count).map { postItem(it) }))
    }

    private fun postItem(p: Rec) = obj(
        "cats" to p.ints("cats").mapNotNull { s.find("post_categories", it) }.map { obj("id" to it.id, "name" to it.s("name")) },
        "date" to fmt(p.s("date"), "yyyy-MM-dd"), "excerpt" to p.s("excerpt"), "id" to p.id, "image" to s.imageOf(p),
        "time" to fmt(p.s("date"), "HH:mm:ss"), "title" to p.s("title"), "url" to postUrl(p), "views" to p.i("views"),
    )
    private fun postUrl(p: Rec) = "{base}${p.s("slug").ifEmpty { "?p=${p.id}" }}/"

    private fun postDetails(r: Req): Res {
        val p = s.find("posts", r.int("post_id", 0))?.takeIf { it.s("status") == "publish" } ?: return err(404, "not_found", "Post not found.")
        p["views"] = p.i("views") + 1
        val terms = { table: String, key: String -> p.ints(key).mapNotNull { s.find(table, it) }.map { obj("id" to it.id, "name" to it.s("name")) } }
        return ok(obj(
            "category" to terms("post_categories", "cats"), "date" to fmt(p.s("date"), "yyyy-MM-dd"), "description" to p.s("content"),
            "image" to s.imageOf(p), "author_id" to p.i("author").toString(), "author_name" to s.name(s.user(p.i("author"))),
            "tags" to terms("post_tags", "tags"), "time" to fmt(p.s("date"), "HH:mm:ss"), "title" to p.s("title"),
            "url" to postUrl(p), "views" to p.i("views"),
        ))
    }

    private fun owner(pid: Int): Int = (s.product(pid) ?: s.find("posts", pid))?.i("author") ?: 0
    private fun avatar(u: Rec?) = u?.s("avatar")?.ifEmpty { null } ?: "{base}images/avatar.png"

    private fun commentItem(c: Rec): JsonObject {
        val u = s.user(c.i("user_id"))
        val label = buildList {
            if (u != null && u.id == owner(c.i("post_id"))) add("author")
            if (u != null && s.purchased(u.id, c.i("post_id"))) add("buyer")
        }
        return obj("avatar" to avatar(u), "comment" to c.s("comment"), "date" to fmt(c.s("date"), "yyyy-MM-dd"), "email" to c.s("email"),
            "id" to c.id.toString(), "label" to label, "name" to c.s("name"), "parent" to c.s("parent").ifEmpty { "0" },
            "time" to fmt(c.s("date"), "HH:mm:ss"))
    }

    private fun newComment(r: Req): Res {
        val pid = r.int("post_id", 0)
        if (s.product(pid) == null && s.find("posts", pid) == null) return err(404, "not_found", "Post not found.")
        val text = r.p("comment").orEmpty().trim()
        if (text.isEmpty()) return err(400, "empty_comment", "The comment is empty.")
        val u = s.userByToken(r.token)
        val parent = r.p("parent_id")?.toIntOrNull()?.takeIf { p -> s.tb("comments").any { it.id == p && it.i("post_id") == pid } } ?: 0
        val c = s.add("comments", Rec().apply {
            this["post_id"] = pid; this["parent"] = parent.toString(); this["user_id"] = u?.id ?: 0
            this["name"] = r.p("name").orEmpty().ifEmpty { s.name(u) }; this["email"] = r.p("email").orEmpty().ifEmpty { u?.s("email").orEmpty() }
            this["comment"] = text; this["date"] = nowIso(); this["approved"] = true
        })
        return ok(obj("comment_id" to c.id))
    }

    // ---------------------------------------------------------------- endpoints that need the user's token
    private fun user(r: Req, me: Rec): Res = when (r.path) {
        "user/profile/get" -> ok(profile(me))
        "user/profile/save" -> {
            val mobile = r.p("mobile")
            if (mobile != null && s.tb("users").any { it.id != me.id && it.s("mobile") == mobile }) err(409, "mobile_exists", "This mobile number already exists.")
            else {
                listOf("fname", "lname", "email", "mobile", "bio", "avatar", "cover", "twitter", "instagram", "telegram", "youtube", "aparat")
                    .forEach { k -> r.p(k)?.let { me[k] = it } }
                ok(profile(me))
            }
        }
        "user/stats" -> {
            val target = (r.p("id") ?: r.p("user_id"))?.toIntOrNull()?.let { s.user(it) } ?: me
            ok(stats(target))
        }
        "user/access" -> {
            val pid = r.int("post_id", 0)
            ok(obj("access" to s.access(me, pid), "purchased" to s.purchased(me.id, pid)))
        }
        "posts/author" -> {
            val pid = r.int("post_id", 0)
            val item = s.product(pid) ?: s.find("posts", pid)
            if (item == null) err(404, "not_found", "Post not found.") else {
                val a = s.user(item.i("author"))
                ok(obj("author_avatar" to avatar(a), "author_id" to item.i("author").toString(), "author_name" to s.name(a)))
            }
        }
        "posts/articles" -> courseArticles(r, me)
        "posts/rate" -> {
            val pid = r.int("post_id", 0); val rate = r.p("rate")?.toDoubleOrNull() ?: 0.0
            when {
                s.product(pid) == null && s.find("posts", pid) == null -> err(404, "not_found", "Post not found.")
                rate < 1 || rate > 5 -> err(400, "invalid_rate", "The rate must be between 1 and 5.")
                else -> {
                    val old = s.tb("ratings").firstOrNull { it.i("post_id") == pid && it.i("user_id") == me.id }
                    (old ?: Rec().also { s.tb("ratings").add(it) }).apply { this["post_id"] = pid; this["user_id"] = me.id; this["rate"] = rate }
                    ok(obj("average" to s.avgRating(pid), "total" to s.ratings(pid).size))
                }
            }
        }
        "products/ref" -> s.product(r.int("id", 0))?.let { ok(obj("ref_link" to refLink(me, it))) } ?: err(404, "not_found", "Product not found.")
        "bookmark/add" -> {
            val pid = r.int("post_id", 0)
            if (s.product(pid) == null) err(404, "not_found", "Product not found.") else {
                if (s.tb("bookmarks").none { it.i("user_id") == me.id && it.i("post_id") == pid })
                    s.tb("bookmarks").add(Rec().apply { this["user_id"] = me.id; this["post_id"] = pid })
                ok(obj("post_id" to pid))
            }
        }
        "bookmark/remove" -> {
            val pid = r.int("post_id", 0)
            s.tb("bookmarks").removeAll { it.i("user_id") == me.id && it.i("post_id") == pid }
            ok(obj("post_id" to pid))
        }
        "bookmark/search" -> ok(obj("products" to s.tb("bookmarks").filter { it.i("user_id") == me.id }.mapNotNull { s.product(it.i("post_id")) }
            .map { obj("image" to s.imageOf(it), "post_id" to it.id, "price" to s.price(it), "title" to it.s("name")) }))
        "get/plans" -> jsonRes(200, obj("data" to obj("active_plans" to s.activePlans(me.id), "plans" to s.tb("plans").map {
            obj("count" to it.ints("products").size, "id" to it.id, "limit" to it.i("limit"), "name" to it.s("name"),
                "price" to it.i("price"), "text" to it.s("text"), "time" to it.i("time"))
        }), "status" to "200"))
        "subscribe/list" -> {
            val plan = s.find("plans", r.int("plan_id", 0))
            if (plan == null) err(404, "not_found", "Plan not found.") else {
                val list = plan.ints("products").mapNotNull { s.product(it) }; val count = r.count(20)
                ok(obj("all_pages" to pages(list.size, count), "count" to list.size, "items" to list.pageOf(r.page, count).map {
                    obj("access" to s.access(me, it.id), "id" to it.id, "image" to s.imageOf(it), "title" to it.s("name"))
                }))
            }
        }
        "subscribe/new" -> {
            val plan = s.find("plans", r.int("plan_id", 1))
            when {
                plan == null -> err(404, "not_found", "Plan not found.")
                plan.id in s.activePlans(me.id) -> err(409, "already_subscribed", "This plan is already active.")
                s.balance(me.id) < plan.l("price") -> err(402, "low_balance", "Your wallet balance is not enough.")
                else -> {
                    s.addTx(me.id, 8, -plan.l("price"), "Plan ${plan.s("name")}")
                    s.add("subscriptions", Rec().apply { this["user_id"] = me.id; this["plan_id"] = plan.id; this["date"] = nowIso() })
                    ok(obj("plan_id" to plan.id))
                }
            }
        }
        "subscribe/history" -> {
            val list = s.tb("subscriptions").filter { it.i("user_id") == me.id }.sortedByDescending { it.s("date") }; val count = r.count(100)
            val active = s.activePlans(me.id)
            ok(obj("all_pages" to pages(list.size, count).toString(), "count" to list.size, "items" to list.pageOf(r.page, count).map { sub ->
                val pl = s.find("plans", sub.i("plan_id")) ?: Rec()
                val on = pl.id in active && parseDate(sub.s("date"))?.plusDays(pl.l("time"))?.isAfter(now()) == true
                obj("date" to fmt(sub.s("date"), "yyyy-MM-dd HH:mm:ss"), "id" to sub.id.toString(),
                    "plan_data" to obj("count" to pl.ints("products").size, "id" to pl.id, "name" to pl.s("name"), "price" to pl.i("price"),
                        "text" to pl.s("text"), "time" to pl.i("time")),
                    "status" to if (on) "active" else "expired", "status_fa" to if (on) "فعال" else "منقضی شده",
                    "time" to fmt(sub.s("date"), "HH:mm:ss"))
            }))
        }
        "upgrade/data" -> ok(upgrade(me))
        "upgrade/step/1" -> {
            val b = r.body2
            if (listOf("fname", "lname", "melli").any { b.s(it).isBlank() }) err(400, "missing_fields", "First name, last name and national id are required.")
            else {
                val up = me.sub("upgrade")
                listOf("fname", "lname", "gender", "melli", "address", "phone", "postal", "birth", "role").forEach { up[it] = b.s(it) }
                up["status"] = "wait"; up["reject"] = ""
                me["upgrade"] = up; ok(obj("user_id" to me.id))
            }
        }
        "upgrade/step/2" -> {
            val melli = r.p("melli_file").orEmpty(); val shena = r.p("shena_file").orEmpty()
            if (melli.isBlank() || shena.isBlank()) err(400, "missing_files", "Both document files are required.")
            else { val up = me.sub("upgrade"); up["melli_file"] = melli; up["shena_file"] = shena; up["status"] = "wait"; up["reject"] = ""; me["upgrade"] = up; ok(obj("user_id" to me.id)) }
        }
        "upload/file" -> upload(r, me)
        "announces/list" -> {
            val list = s.tb("announces").filter { it.i("user_id") == 0 || it.i("user_id") == me.id }.sortedByDescending { it.s("date") }
                .map { it to if (me.id in it.ints("seen_by")) "seen" else "unseen" }.filter { r.p("status") == null || it.second == r.p("status") }
            val count = r.count(20)
            ok(obj("all_pages" to pages(list.size, count), "count" to list.size, "items" to list.pageOf(r.page, count).map { (a, st) ->
                obj("id" to a.id, "local_date" to fmt(a.s("date"), "yyyy/MM/dd"), "status" to st, "title" to a.s("title"))
            }))
        }
        "announces/details" -> s.find("announces", r.int("announce_id", 0))?.let { a ->
            if (me.id !in a.ints("seen_by")) a["seen_by"] = a.ints("seen_by") + me.id
            ok(obj("content" to a.s("content"), "id" to a.id, "title" to a.s("title")))
        } ?: err(404, "not_found", "Announcement not found.")
        "wallet/search" -> wallet(r, me)
        "comments/me" -> {
            val mine = (s.tb("products") + s.tb("posts")).filter { it.i("author") == me.id }.associateBy { it.id }
            val list = s.tb("comments").filter { it.i("post_id") in mine && it.i("user_id") != me.id }.sortedByDescending { it.s("date") }
            val count = r.count(40)
            crypt(obj("all_pages" to pages(list.size, count), "count" to list.size, "items" to list.pageOf(r.page, count).map { c ->
                val item = mine.getValue(c.i("post_id"))
                obj("approved" to c.b("approved"), "avatar" to avatar(s.user(c.i("user_id"))), "comment" to c.s("comment"),
                    "date" to fmt(c.s("date"), "yyyy-MM-dd"), "email" to c.s("email"), "id" to c.id.toString(), "name" to c.s("name"),
                    "parent" to c.s("parent").ifEmpty { "0" }, "post_id" to c.i("post_id").toString(), "time" to fmt(c.s("date"), "HH:mm:ss"),
                    "url" to if (s.product(item.id) != null) s.permalink(item) else postUrl(item))
            }))
        }
        "order/attach" -> {
            val o = s.find("orders", (r.p("order_id") ?: r.p("id"))?.toIntOrNull() ?: 0)
            when {
                o == null -> err(404, "not_found", "Order not found.")
                o.i("customer_id") != 0 && o.i("customer_id") != me.id -> err(403, "forbidden", "This order belongs to another user.")
                else -> { o["customer_id"] = me.id; ok(obj("user_id" to me.id)) }
            }
        }
        "tickets/search" -> {
            val list = s.tb("tickets").filter { it.i("sender") == me.id || it.i("recipient") == me.id }.sortedByDescending { it.s("updated") }
            val count = r.count(100)
            crypt(obj("all_pages" to pages(list.size, count).toString(), "count" to list.size, "items" to list.pageOf(r.page, count).map { t ->
                obj("date" to fmt(t.s("date"), "yyyy-MM-dd HH:mm:ss"), "id" to t.id.toString(), "local_date" to fmt(t.s("date"), "yyyy/MM/dd"),
                    "reciver" to s.name(s.user(t.i("recipient"))), "sender" to s.name(s.user(t.i("sender"))), "status" to t.s("status"),
                    "status_fa" to ticketStatus(t.s("status")), "title" to t.s("title"), "updated" to fmt(t.s("updated"), "yyyy-MM-dd HH:mm:ss"))
            }))
        }
        "tickets/details" -> myTicket(r.int("ticket_id", 0), me)?.let { t ->
            val p = s.product(t.i("post_id"))
            ok(obj("content" to t.s("content"), "date" to fmt(t.s("date"), "yyyy-MM-dd HH:mm:ss"), "id" to t.id.toString(),
                "post_title" to p?.s("name").orEmpty(), "post_id" to t.i("post_id").toString(), "local_date" to fmt(t.s("date"), "yyyy/MM/dd"),
                "reciver" to s.name(s.user(t.i("recipient"))),
                "replies" to t.arr("replies").map { Rec.of(it) }.map { rp ->
                    obj("content" to rp.s("content"), "date" to fmt(rp.s("date"), "yyyy-MM-dd HH:mm:ss"),
                        "local_date" to fmt(rp.s("date"), "yyyy/MM/dd"), "sender" to s.name(s.user(rp.i("sender"))))
                },
                "sender" to s.name(s.user(t.i("sender"))), "status" to t.s("status"), "status_fa" to ticketStatus(t.s("status")),
                "title" to t.s("title"), "updated" to fmt(t.s("updated"), "yyyy-MM-dd HH:mm:ss")))
        } ?: err(404, "not_found", "Ticket not found.")
        "tickets/reply" -> {
            val t = myTicket(r.int("parent", 0), me); val text = r.p("content").orEmpty().trim()
            when {
                t == null -> err(404, "not_found", "Ticket not found.")
                text.isEmpty() -> err(400, "empty_content", "The reply is empty.")
                else -> {
                    t["replies"] = t.arr("replies") + obj("sender" to me.id, "content" to text, "date" to nowIso())
                    t["status"] = r.p("status")?.takeIf { it in listOf("1", "2", "3", "4") } ?: if (t.i("sender") == me.id) "3" else "2"
                    t["updated"] = nowIso(); ok(obj("user_id" to me.id))
                }
            }
        }
        "tickets/contacts" -> ok(s.paidOrders(me.id).flatMap { o -> o.arr("line_items").map { Rec.of(it).i("product_id") } }.distinct()
            .mapNotNull { s.product(it) }.map { obj("title" to it.s("name"), "vendor" to it.i("author").toString(), "post_id" to it.id) })
        "tickets/new" -> {
            val b = r.body2
            if (b.s("title").isBlank() || b.s("content").isBlank()) err(400, "missing_fields", "Title and content are required.")
            else {
                s.add("tickets", Rec().apply {
                    this["sender"] = me.id; this["recipient"] = b.i("recipient"); this["title"] = b.s("title"); this["subject"] = b.s("subject")
                    this["unit"] = b.s("unit").ifEmpty { "1" }; this["post_id"] = b.i("post_id"); this["content"] = b.s("content")
                    this["status"] = "1"; this["date"] = nowIso(); this["updated"] = nowIso(); this["replies"] = emptyList<Any>()
                })
                ok(obj("user_id" to me.id))
            }
        }
        "products/new/course" -> saveProduct(r, me, "course")
        "products/new/file" -> saveProduct(r, me, "file")
        "products/new/physical" -> saveProduct(r, me, "physical")
        "products/me" -> myProducts(r, me)
        "products/get" -> myProduct(r.int("post_id", 0), me)?.let { ok(productDetails(it)) } ?: err(404, "not_found", "Product not found.")
        "products/course/chapter/save" -> saveChapter(r, me)
        "products/course/chapter/delete" -> {
            val ch = s.find("chapters", r.int("chapter_id", 0))?.takeIf { myProduct(it.i("course_id"), me) != null }
            if (ch == null) err(404, "not_found", "Chapter not found.") else {
                s.tb("chapters").remove(ch); s.tb("lessons").removeAll { it.i("chapter_id") == ch.id }; ok(obj("chapter_id" to ch.id))
            }
        }
        "products/course/lesson/save" -> saveLesson(r, me)
        "products/course/lesson/delete" -> {
            val l = s.find("lessons", r.int("lesson_id", 0))?.takeIf { myProduct(it.i("course_id"), me) != null }
            if (l == null) err(404, "not_found", "Lesson not found.") else { s.tb("lessons").remove(l); ok(obj("lesson_id" to l.id)) }
        }
        "products/course/articles" -> myProduct(r.int("course_id", 0), me)?.let { c ->
            val chapters = s.tb("chapters").filter { it.i("course_id") == c.id }.sortedBy { it.i("priority") }
            ok(obj("count" to chapters.size, "items" to chapters.map { ch ->
                obj("id" to ch.id.toString(), "image_id" to ch.i("image_id"), "image_url" to s.fileUrl(ch.s("image_id")).takeIf { ch.i("image_id") != 0 }.orEmpty(),
                    "lessons" to s.tb("lessons").filter { it.i("chapter_id") == ch.id }.sortedBy { it.i("priority") }.map { l ->
                        obj("content" to l.s("content"), "description" to l.s("text"), "id" to l.id.toString(), "link" to l.s("link"),
                            "links" to l.arr("links").map { Rec.of(it) }.map { obj("file" to s.fileUrl(it.s("file")), "name" to it.s("name")) },
                            "priority" to l.i("priority").toString(), "status" to l.s("status"), "text" to l.s("text"), "title" to l.s("title"))
                    },
                    "priority" to ch.i("priority").toString(), "text" to ch.s("text"), "title" to ch.s("title"))
            }))
        } ?: err(404, "not_found", "Course not found.")
        "posts/me" -> {
            val q = r.p("search").orEmpty()
            val list = s.tb("posts").filter { it.i("author") == me.id && (q.isEmpty() || it.s("title").contains(q, true)) }.sortedByDescending { it.s("date") }
            val count = r.count(20)
            ok(obj("all_pages" to pages(list.size, count), "count" to list.size, "items" to list.pageOf(r.page, count).map {
                obj("id" to it.id, "image_url" to s.imageOf(it), "status" to it.s("status"), "title" to it.s("title"), "views" to it.i("views"))
            }))
        }
        "posts/new" -> savePost(r, me)
        "posts/get" -> s.find("posts", r.int("post_id", 0))?.takeIf { it.i("author") == me.id }?.let {
            ok(obj("cats" to it.ints("cats"), "content" to it.s("content"), "image_id" to it.s("image_id"), "image_url" to s.imageOf(it),
                "reject" to it.s("reject"), "tags" to it.ints("tags"), "title" to it.s("title")))
        } ?: err(404, "not_found", "Article not found.")
        "referrals/list" -> {
            val list = s.tb("referrals").filter { it.i("user_id") == me.id }.sortedByDescending { it.s("date") }; val count = r.count(20)
            crypt(obj("all_pages" to pages(list.size, count), "count" to list.size, "items" to list.pageOf(r.page, count).map {
                obj("id" to it.id.toString(), "date" to fmt(it.s("date"), "yyyy-MM-dd HH:mm:ss"), "source" to it.s("source"),
                    "landing" to it.s("landing"), "user_ip" to it.s("user_ip"))
            }))
        }
        "subsets/list" -> {
            val list = s.tb("users").filter { it.i("parent") == me.id }.sortedByDescending { it.s("registered") }; val count = r.count(20)
            val parent = s.user(me.i("parent"))
            crypt(obj("all_pages" to pages(list.size, count).toString(), "count" to list.size, "items" to list.pageOf(r.page, count).map { u ->
                obj("avatar" to avatar(u), "date" to fmt(u.s("registered"), "yyyy-MM-dd HH:mm:ss"), "id" to u.id.toString(),
                    "local_date" to fmt(u.s("registered"), "yyyy/MM/dd"), "name" to s.name(u),
                    "refs_count" to s.tb("referrals").count { it.i("user_id") == u.id },
                    "subs_count" to s.tb("users").count { it.i("parent") == u.id }.toString())
            }, "ref_code" to refCode(me), "ref_url" to "{base}?ref=${refCode(me)}",
                "parent_name" to (parent?.let { s.name(it) } ?: "false"), "parent_avatar" to (parent?.let { avatar(it) } ?: ""),
                "parent_url" to (parent?.let { "{base}author/${it.s("login")}/" } ?: "")))
        }
        "subsets/parent" -> {
            val code = r.json.values.firstOrNull { it is JsonPrimitive && it.str().isNotBlank() }?.str()?.trim().orEmpty()
            val p = s.tb("users").firstOrNull { refCode(it).equals(code, true) || it.id.toString() == code || it.s("login").equals(code, true) }
            when {
                p == null -> err(404, "not_found", "No user with this code.")
                p.id == me.id -> err(400, "invalid_parent", "You cannot be your own representative.")
                me.i("parent") != 0 -> err(409, "parent_exists", "Your representative is already set.")
                else -> { me["parent"] = p.id; ok(obj("user_id" to p.id)) }
            }
        }
        "links/list" -> {
            val q = r.p("search").orEmpty(); val vendor = r.p("vendor")?.toIntOrNull()
            var list = s.tb("products").filter { p ->
                p.s("status") == "publish" && p.i("ref_percent") > 0 && (vendor == null || vendor == 0 || p.i("author") == vendor) &&
                    (q.isEmpty() || p.s("name").contains(q, true))
            }
            list = when (r.p("mode")) {
                "sell" -> list.sortedByDescending { it.i("total_sales") }
                "per" -> list.sortedByDescending { it.i("ref_percent") }
                else -> list.sortedByDescending { it.s("date_created") }
            }
            val count = r.count(20)
            ok(obj("all_pages" to pages(list.size, count), "count" to list.size, "items" to list.pageOf(r.page, count).map { p ->
                obj("image_url" to s.imageOf(p), "price" to p.s("regular_price"), "ref_amount" to (s.priceNum(p) * p.i("ref_percent") / 100).toInt(),
                    "ref_link" to refLink(me, p), "ref_percent" to p.i("ref_percent").toString(),
                    "sale_price" to (if (s.onSale(p)) p.s("sale_price") else ""), "title" to p.s("name"))
            }))
        }
        "vendors/list" -> {
            val list = s.tb("users").filter { it.s("role") == "vendor" }; val count = r.count(20)
            crypt(obj("all_pages" to pages(list.size, count), "count" to list.size,
                "items" to list.pageOf(r.page, count).map { obj("id" to it.id.toString(), "name" to s.name(it)) }))
        }
        else -> err(404, "rest_no_route", "No route was found matching the URL and request method.")
    }

    // ---------------------------------------------------------------- helpers for the user endpoints
    private fun profile(u: Rec) = obj(
        "aparat" to u.s("aparat"), "avatar" to u.s("avatar"), "bio" to u.s("bio"), "cover" to u.s("cover"), "email" to u.s("email"),
        "fname" to u.s("fname"), "id" to u.id, "instagram" to u.s("instagram"), "lname" to u.s("lname"), "login" to u.s("login"),
        "mobile" to u.s("mobile"), "state" to u.s("state"), "telegram" to u.s("telegram"), "twitter" to u.s("twitter"),
        "youtube" to u.s("youtube"), "role" to u.s("role").takeIf { it in listOf("customer", "referrer", "vendor") }.orEmpty().ifEmpty { "customer" },
    )

    private fun upgrade(u: Rec): JsonObject {
        val up = u.sub("upgrade")
        return JsonObject(listOf("address", "birth", "fname", "gender", "lname", "melli", "melli_file", "phone", "postal", "reject", "shena_file", "status")
            .associateWith { up.s(it).toJson() })
    }

    private fun stats(u: Rec): JsonObject {
        val tx = s.tb("wallet").filter { it.i("user_id") == u.id }
        val products = s.tb("products").filter { it.i("author") == u.id }
        val posts = s.tb("posts").filter { it.i("author") == u.id }
        val sales = products.sumOf { it.i("total_sales") }
        val saleIncome = tx.filter { it.i("type") == 1 || it.i("type") == 9 }.sumOf { it.l("amount") }
        val refIncome = tx.filter { it.i("type") == 2 }.sumOf { it.l("amount") }
        val withdrawals = tx.filter { it.i("type") == 5 }.sortedBy { it.s("date") }
        val comments = s.tb("comments").count { it.i("user_id") == u.id }
        val today = now().toLocalDate()
        val chart = (6 downTo 0).map { d ->
            val day = today.minusDays(d.toLong())
            val dayTx = tx.filter { parseDate(it.s("date"))?.toLocalDate() == day }
            obj("in" to dayTx.filter { it.l("amount") > 0 }.sumOf { it.l("amount") }.toInt(),
                "out" to -dayTx.filter { it.l("amount") < 0 }.sumOf { it.l("amount") }.toInt(),
                "time" to day.atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond().toInt())
        }
        val filled = listOf("fname", "lname", "email", "mobile", "bio", "avatar", "cover").count { u.s(it).isNotEmpty() } * 100 / 7
        fun medal(v: Long, title: String) = obj("value" to v.toInt(), "title" to if (v > 0) title else "")
        return obj(
            "balance" to s.balance(u.id).toInt(), "chart_data" to chart, "last_withdrawal" to -(withdrawals.lastOrNull()?.l("amount") ?: 0).toInt(),
            "posts_cnt" to posts.size.toString(), "products_cnt" to products.size.toString(), "profile_fill" to filled, "sales_cnt" to sales,
            "subsets_cnt" to s.tb("users").count { it.i("parent") == u.id }.toString(), "total_income" to (saleIncome + refIncome).toInt(),
            "total_withdrawal" to -withdrawals.sumOf { it.l("amount") }.toInt(), "verify_status" to (u.b("verified") || u.sub("upgrade").s("status") == "ok"),
            "medals" to obj(
                "vendor" to medal(if (u.s("role") == "vendor") 1 else 0, "Verified&nbsp;vendor"),
                "sale-income" to medal(saleIncome, "Top&nbsp;seller"), "ref-income" to medal(refIncome, "Active&nbsp;marketer"),
                "valid-post" to medal(posts.count { it.s("status") == "publish" }.toLong(), "Author"),
                "valid-product" to medal(products.count { it.s("status") == "publish" }.toLong(), "Producer"),
                "valid-comment" to medal(comments.toLong(), "Commenter"),
            ),
        )
    }

    private val txNames = mapOf(1 to "فروش", 2 to "بازاریابی", 5 to "برداشت", 6 to "شارژ کیف پول", 8 to "خرید", 9 to "فروش دوره")
    private fun wallet(r: Req, me: Rec): Res {
        val type = r.p("type")?.toIntOrNull()
        val list = s.tb("wallet").filter { it.i("user_id") == me.id && (type == null || it.i("type") == type) }.sortedByDescending { it.s("date") }
        val count = r.count(100)
        return ok(obj("all_pages" to pages(list.size, count).toString(), "balance" to s.balance(me.id).toInt(), "count" to list.size,
            "items" to list.pageOf(r.page, count).map { t ->
                obj("amount" to kotlin.math.abs(t.l("amount")).toString(), "date" to fmt(t.s("date"), "yyyy-MM-dd'T'HH:mm:ss"), "id" to t.id.toString(),
                    "status" to t.s("status"), "text" to t.s("text"), "time" to fmt(t.s("date"), "HH:mm"), "track" to t.l("track"),
                    "type" to t.i("type").toString(), "type_fa" to txNames[t.i("type")].orEmpty())
            }, "min_withdrawal" to 50000))
    }

    private fun ticketStatus(st: String) = when (st) { "1" -> "باز"; "2" -> "پاسخ داده شده"; "3" -> "در انتظار پاسخ"; "4" -> "بسته شده"; else -> "" }
    private fun myTicket(id: Int, me: Rec) = s.find("tickets", id)?.takeIf { it.i("sender") == me.id || it.i("recipient") == me.id }

    private fun refCode(u: Rec) = u.s("ref_code").ifEmpty { u.id.toString() }
    private fun refLink(u: Rec, p: Rec) = "${s.permalink(p)}?ref=${refCode(u)}"

    private fun courseArticles(r: Req, me: Rec): Res {
        val c = s.product(r.int("post_id", 0)) ?: return err(404, "not_found", "Product not found.")
        val has = s.access(me, c.id)
        return ok(obj("items" to s.tb("chapters").filter { it.i("course_id") == c.id }.sortedBy { it.i("priority") }.map { ch ->
            obj("id" to ch.id.toString(), "image" to s.fileUrl(ch.s("image_id")).takeIf { ch.i("image_id") != 0 }.orEmpty(),
                "lessons" to s.tb("lessons").filter { it.i("chapter_id") == ch.id }.sortedBy { it.i("priority") }.map { l ->
                    val open = has || l.s("status") == "free"
                    obj("access" to open, "content" to (if (open) l.s("content") else ""), "id" to l.id.toString(), "text" to l.s("text"),
                        "title" to l.s("title"),
                        "links" to if (open) l.arr("links").map { Rec.of(it) }.map { obj("name" to it.s("name"), "file" to s.fileUrl(it.s("file"))) } else emptyList())
                }, "text" to ch.s("text"), "title" to ch.s("title"))
        }, "permission" to has))
    }

    private fun upload(r: Req, me: Rec): Res {
        val parts = parseMultipart(r.headers.getFirst("Content-Type"), r.body)
        val part = parts.firstOrNull { it.name == "file" } ?: parts.firstOrNull { it.fileName != null } ?: return err(400, "no_file", "No file part named \"file\" was sent.")
        val name = (part.fileName ?: "upload.bin").substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "upload.bin" }
        val rec = s.add("uploads", Rec().apply { this["name"] = name; this["user_id"] = me.id; this["size"] = part.data.size; this["type"] = guessType(name) })
        rec["url"] = "{base}uploads/${rec.id}/$name"
        s.files[rec.id] = part.data
        s.log += "upload ${rec.id} $name (${part.data.size} bytes) by user ${me.id}"
        return ok(obj("file_id" to rec.id, "file_url" to rec.s("url")))
    }

    // ---- vendor products, chapters, lessons, articles ----
    private fun myProduct(id: Int, me: Rec) = s.product(id)?.takeIf { it.i("author") == me.id }
    private fun slug(t: String, id: Int) = t.lowercase().replace(Regex("[^\\p{L}\\p{N}]+"), "-").trim('-').ifEmpty { "item-$id" }
    private fun tagIds(table: String, names: List<String>) = names.map { it.trim() }.filter { it.isNotEmpty() }.map { n ->
        (n.toIntOrNull()?.let { s.find(table, it) } ?: s.tb(table).firstOrNull { it.s("name").equals(n, true) }
            ?: s.add(table, Rec().apply { this["name"] = n; this["slug"] = slug(n, 0); this["description"] = "" })).id
    }

    private fun saveProduct(r: Req, me: Rec, kind: String): Res {
        if (me.s("role") != "vendor") return err(403, "forbidden", "Only vendors can add products.")
        val b = r.body2
        val existing = b.i("post_id").takeIf { it != 0 }?.let { myProduct(it, me) ?: return err(404, "not_found", "Product not found.") }
        if (existing == null && b.s("title").isBlank()) return err(400, "missing_title", "The title is required.")
        val p = existing ?: s.add("products", Rec().apply {
            this["kind"] = kind; this["status"] = "pending"; this["author"] = me.id; this["date_created"] = nowIso(); this["views"] = 0; this["total_sales"] = 0
        })
        val map = mapOf("title" to "name", "content" to "description", "sale_price" to "sale_price", "button_text" to "button_text",
            "button_link" to "button_link", "button_text2" to "button_text2", "button_link2" to "button_link2", "image_thumb" to "image_thumb",
            "image_one" to "image_one", "image_Two" to "image_two", "image_two" to "image_two", "file_type" to "file_type", "page_count" to "page_count",
            "part_count" to "part_count", "file_author" to "file_author", "file_size" to "file_size", "file_format" to "file_format",
            "file_language" to "file_language", "file_step" to "file_step", "teacher_image" to "teacher_image", "teacher_name" to "teacher_name",
            "teacher_bio" to "teacher_bio", "course_video" to "course_video", "ref_percent" to "ref_percent", "price" to "regular_price",
            "weight" to "weight", "quantity" to "quantity", "course_fill" to "course_fill")
        for ((from, to) in map) if (b.m[from] != null && b.s(from).isNotEmpty() || from in b.m && existing != null) p[to] = b.s(from)
        if ("cats" in b.m) p["categories"] = b.ints("cats")
        if ("tags" in b.m) p["tags"] = tagIds("product_tags", b.arr("tags").map { it.str() })
        if ("fields" in b.m) p["fields"] = b.arr("fields")
        if (b.s("image_id").isNotEmpty()) { p["image_id"] = b.s("image_id"); p["image"] = s.fileUrl(b.s("image_id")) }
        if ("files" in b.m) p["downloads"] = b.arr("files").mapIndexed { i, f ->
            val u = f.str().toIntOrNull()?.let { s.find("uploads", it) }
            obj("id" to "f${p.id}-$i", "name" to (u?.s("name") ?: f.str().substringAfterLast('/')), "file" to (u?.s("url") ?: f.str()))
        }
        if (p.s("slug").isEmpty()) p["slug"] = slug(p.s("name"), p.id)
        if (p.s("stock_status").isEmpty()) p["stock_status"] = if (kind == "physical" && b.i("quantity") == 0 && "quantity" in b.m) "outofstock" else "instock"
        s.log += "product ${p.id} saved by user ${me.id} ($kind)"
        return ok(obj("post_id" to p.id))
    }

    private fun myProducts(r: Req, me: Rec): Res {
        val q = r.p("search").orEmpty()
        val st = r.p("status")?.lowercase()
        val list = s.tb("products").filter { p ->
            p.i("author") == me.id && (q.isEmpty() || p.s("name").contains(q, true)) &&
                (st == null || (p.s("status") == st.substringBefore('_') && (st.endsWith("_c") == (p.s("kind") == "course"))))
        }.sortedByDescending { it.s("date_created") }
        val count = r.count(20)
        return ok(obj("all_pages" to pages(list.size, count), "count" to list.size, "items" to list.pageOf(r.page, count).map { p ->
            obj("id" to p.id, "image_url" to s.imageOf(p), "is_course" to (p.s("kind") == "course"), "is_file" to (p.s("kind") == "file"),
                "moderated" to (p.s("status") == "publish"), "price" to s.priceNum(p).toInt(), "sales" to p.i("total_sales").toString(),
                "status" to p.s("status"), "title" to p.s("name"), "views" to p.i("views"))
        }))
    }

    private fun productDetails(p: Rec): JsonObject {
        val files = p.arr("downloads").map { Rec.of(it) }.mapIndexed { i, d -> i.toString() to obj("id" to d.s("id"), "name" to d.s("name"), "file" to d.s("file")) }
        val str = { k: String -> p.s(k) }
        return obj(
            "button2_link" to str("button_link2"), "button2_text" to str("button_text2"), "button_link" to str("button_link"),
            "button_text" to str("button_text"), "cats" to p.ints("categories"), "content" to str("description"), "course_fill" to str("course_fill"),
            "course_video" to str("course_video"), "file_author" to str("file_author"), "file_format" to str("file_format"),
            "file_language" to str("file_language"), "file_size" to str("file_size"), "file_step" to str("file_step"), "file_type" to str("file_type"),
            "files" to obj("files" to JsonObject(files.toMap())), "image_id" to str("image_id"), "image_one" to str("image_one"),
            "image_thumb" to str("image_thumb"), "image_two" to str("image_two"), "image_url" to s.imageOf(p), "page_count" to str("page_count"),
            "part_count" to str("part_count"), "price" to str("regular_price"), "quantity" to str("quantity"), "ref_percent" to str("ref_percent"),
            "reject" to str("reject"), "sale_price" to str("sale_price"), "tags" to p.ints("tags"), "teacher_bio" to str("teacher_bio"),
            "teacher_image" to str("teacher_image"), "teacher_name" to str("teacher_name"), "title" to str("name"), "weight" to str("weight"),
        )
    }

    private fun saveChapter(r: Req, me: Rec): Res {
        val b = r.body2
        val course = myProduct(b.i("course_id"), me)?.takeIf { it.s("kind") == "course" } ?: return err(404, "not_found", "Course not found.")
        val ch = b.i("chapter_id").takeIf { it != 0 }?.let { id -> s.find("chapters", id)?.takeIf { it.i("course_id") == course.id } ?: return err(404, "not_found", "Chapter not found.") }
            ?: s.add("chapters", Rec().apply { this["course_id"] = course.id; this["priority"] = s.tb("chapters").count { it.i("course_id") == course.id } + 1 })
        if (b.s("title").isNotEmpty()) ch["title"] = b.s("title")
        if ("desc" in b.m) ch["text"] = b.s("desc")
        if ("number" in b.m) ch["priority"] = b.i("number")
        if ("image_id" in b.m) ch["image_id"] = b.s("image_id")
        return ok(obj("chapter_id" to ch.id))
    }

    private fun saveLesson(r: Req, me: Rec): Res {
        val b = r.body2
        val course = myProduct(b.i("course_id"), me) ?: return err(404, "not_found", "Course not found.")
        val ch = s.find("chapters", b.i("chapter_id"))?.takeIf { it.i("course_id") == course.id } ?: return err(404, "not_found", "Chapter not found.")
        val l = b.i("lesson_id").takeIf { it != 0 }?.let { id -> s.find("lessons", id)?.takeIf { it.i("course_id") == course.id } ?: return err(404, "not_found", "Lesson not found.") }
            ?: s.add("lessons", Rec().apply { this["course_id"] = course.id; this["status"] = "vip"; this["priority"] = s.tb("lessons").count { it.i("chapter_id") == ch.id } + 1 })
        l["chapter_id"] = ch.id
        mapOf("title" to "title", "desc" to "text", "content" to "content", "status" to "status", "link" to "link", "description" to "description", "image_id" to "image_id")
            .forEach { (from, to) -> if (from in b.m) l[to] = b.s(from) }
        if ("number" in b.m) l["priority"] = b.i("number")
        if ("links" in b.m) l["links"] = b.arr("links")
        return ok(obj("lesson_id" to l.id))
    }

    private fun savePost(r: Req, me: Rec): Res {
        val b = r.body2
        val existing = b.i("post_id").takeIf { it != 0 }?.let { id -> s.find("posts", id)?.takeIf { it.i("author") == me.id } ?: return err(404, "not_found", "Article not found.") }
        if (existing == null && (b.s("title").isBlank() || b.s("content").isBlank())) return err(400, "missing_fields", "Title and content are required.")
        val p = existing ?: s.add("posts", Rec().apply { this["author"] = me.id; this["date"] = nowIso(); this["views"] = 0 })
        if (b.s("title").isNotEmpty()) p["title"] = b.s("title")
        if (b.s("content").isNotEmpty()) { p["content"] = b.s("content"); p["excerpt"] = b.s("content").replace(Regex("<[^>]*>"), "").take(120) }
        if ("cats" in b.m) p["cats"] = b.ints("cats")
        if ("tags" in b.m) p["tags"] = tagIds("post_tags", b.arr("tags").map { it.str() })
        if (b.s("image_id").isNotEmpty()) { p["image_id"] = b.s("image_id"); p["image"] = s.fileUrl(b.s("image_id")) }
        p["status"] = "pending"; p["reject"] = ""
        if (p.s("slug").isEmpty()) p["slug"] = slug(p.s("title"), p.id)
        return ok(obj("post_id" to p.id))
    }
}
