// Backend stand-in for the app's WordPress/WooCommerce site (NOT the real site): JSON, dates, requests, replies,
// multipart parsing and the generated placeholder PNG.
package com.ixsanex.stub

import com.sun.net.httpserver.Headers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

/** Any Kotlin value (String, Number, Boolean, null, Map, Iterable, Rec, JsonElement) as JSON. */
fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is Rec -> json()
    is Map<*, *> -> JsonObject(entries.associate { it.key.toString() to it.value.toJson() })
    is Iterable<*> -> JsonArray(map { it.toJson() })
    else -> JsonPrimitive(toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(linkedMapOf(*pairs.map { it.first to it.second.toJson() }.toTypedArray()))

fun JsonElement?.str(): String = when (this) {
    null, JsonNull -> ""
    is JsonPrimitive -> contentOrNull ?: ""
    else -> toString()
}

/** One stored record (a row of a seed table) with lenient typed getters. */
class Rec(val m: MutableMap<String, JsonElement> = LinkedHashMap()) {
    val id: Int get() = i("id")
    fun s(k: String): String = m[k].str()
    fun i(k: String): Int = s(k).toDoubleOrNull()?.toInt() ?: 0
    fun l(k: String): Long = s(k).toDoubleOrNull()?.toLong() ?: 0L
    fun b(k: String): Boolean = s(k).let { it == "true" || it == "1" || it == "yes" }
    fun arr(k: String): List<JsonElement> = (m[k] as? JsonArray) ?: emptyList()
    fun ints(k: String): List<Int> = arr(k).mapNotNull { it.str().toIntOrNull() }
    fun sub(k: String): Rec = Rec(((m[k] as? JsonObject) ?: JsonObject(emptyMap())).toMutableMap())
    operator fun set(k: String, v: Any?) { m[k] = v.toJson() }
    fun json(): JsonObject = JsonObject(LinkedHashMap(m))

    companion object {
        fun of(e: JsonElement?): Rec = Rec(((e as? JsonObject) ?: JsonObject(emptyMap())).toMutableMap())
    }
}

// ---- dates: stored as "yyyy-MM-dd'T'HH:mm:ss" (WooCommerce style) ----
val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
fun now(): LocalDateTime = LocalDateTime.now().withNano(0)
fun nowIso(): String = now().format(ISO)
fun parseDate(s: String): LocalDateTime? =
    if (s.length < 10) null else runCatching { LocalDateTime.parse((if (s.length == 10) "${s}T00:00:00" else s.replace(' ', 'T')).take(19), ISO) }.getOrNull()
fun fmt(s: String, pattern: String): String = parseDate(s)?.format(DateTimeFormatter.ofPattern(pattern)) ?: ""

// ---- requests and replies ----
class Req(val method: String, val path: String, val query: Map<String, String>, val headers: Headers, val body: ByteArray) {
    val json: JsonObject by lazy {
        runCatching { Json.parseToJsonElement(String(body, Charsets.UTF_8)).jsonObject }.getOrElse { JsonObject(emptyMap()) }
    }
    /** A parameter from the query string, else from the JSON body. */
    fun p(k: String): String? = query[k] ?: json[k]?.takeIf { it != JsonNull }?.str()
    fun int(k: String, def: Int): Int = p(k)?.toDoubleOrNull()?.toInt() ?: def
    val body2: Rec get() = Rec(json.toMutableMap())
    /** "Bearer <token>" or a bare token. */
    val token: String? get() = headers.getFirst("Authorization")?.trim()?.removePrefix("Bearer")?.trim()?.ifEmpty { null }
    /**
     * Any of "paged", "page" or "peged" is read, in that order, and the result is raised to at
     * least 1, so 0 or -3 become page 1; WordPress REST collection endpoints take "page" and
     * answer a value below 1 with a 400 invalid-parameter error instead.
     */
    val page: Int get() = maxOf(1, int("paged", int("page", int("peged", 1))))
    /**
     * "count" wins over "per_page", and the value is only raised to at least 1; WordPress REST
     * collections also reject a per_page above 100, a cap this stub does not apply, so a count of
     * 500 returns up to 500 records here.
     */
    fun count(def: Int): Int = maxOf(1, int("count", int("per_page", def)))
}

class Res(val code: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8", val headers: Map<String, String> = emptyMap())

fun jsonRes(code: Int, e: JsonElement, headers: Map<String, String> = emptyMap()) = Res(code, e.toString().toByteArray(), headers = headers)
fun ok(data: Any?, code: Int = 200) = jsonRes(code, obj("data" to data, "status" to code))
fun crypt(data: Any?) = jsonRes(200, obj("crypt_data" to data, "status" to 200))
/** Error body: exactly {"code","message"} (the app reads it with a strict Json as Exception401Model). */
fun err(code: Int, c: String, msg: String) = jsonRes(code, obj("code" to c, "message" to msg))
fun html(code: Int, text: String) = Res(code, text.toByteArray(), "text/html; charset=utf-8")

fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    val k = it.substringBefore('='); val v = if ('=' in it) it.substringAfter('=') else ""
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
}

fun <T> List<T>.pageOf(page: Int, count: Int): List<T> = drop((page - 1) * count).take(count)
fun pages(total: Int, count: Int): Int = if (total == 0) 0 else (total + count - 1) / count

/** One part of a multipart/form-data body. */
class Part(val name: String, val fileName: String?, val contentType: String?, val data: ByteArray)

fun parseMultipart(contentType: String?, body: ByteArray): List<Part> {
    val text = String(body, Charsets.ISO_8859_1) // byte-preserving
    // The boundary from the Content-Type, else from the body's first line (a client may send a wrong Content-Type).
    val boundary = contentType?.let { Regex("boundary=\"?([^\";]+)\"?").find(it)?.groupValues?.get(1) }
        ?: text.substringBefore("\r\n").takeIf { it.startsWith("--") && it.length > 2 }?.removePrefix("--") ?: return emptyList()
    return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { raw ->
        val chunk = raw.removePrefix("\r\n")
        val split = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val head = chunk.substring(0, split)
        val content = chunk.substring(split + 4).removeSuffix("\r\n")
        val disp = head.lines().filter { it.startsWith("Content-Disposition", true) }.joinToString(";")
        val name = Regex("(?<![A-Za-z*])name=\"?([^\";,\r\n]+)").find(disp)?.groupValues?.get(1) ?: ""
        val file = Regex("filename\\*?=\"?([^\";,\r\n]+)").find(disp)?.groupValues?.get(1)
        val type = head.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
        Part(name, file, type, content.toByteArray(Charsets.ISO_8859_1))
    }
}

/** A tiny PNG generated in code: a two-tone tile whose colour follows the name. */
fun placeholderPng(name: String): ByteArray {
    val h = name.hashCode()
    val c1 = (h and 0x7F7F7F) or 0x404040
    val c2 = c1 xor 0x303030
    val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
    for (y in 0 until 64) for (x in 0 until 64) img.setRGB(x, y, if (x + y < 64) c1 else c2)
    return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}

fun guessType(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
    "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "webp" -> "image/webp"
    "pdf" -> "application/pdf"; "mp4" -> "video/mp4"; "zip" -> "application/zip"; "txt" -> "text/plain"
    else -> "application/octet-stream"
}
