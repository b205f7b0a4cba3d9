/*
 * Shared string and resource helpers for the UI: localized text and image lookup inside
 * composition, hex-to-color parsing, URL encoding and file detection, time-until-date arithmetic,
 * swapping between ASCII and Farsi digits, reading 401 error bodies, and wrapping text or image
 * URLs in HTML. Most are pure String extensions. Several also have a plain top-level twin that
 * simply delegates to the extension.
 */
package com.ixsanex.modern.extentions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.ixsanex.modern.SharedRes
import com.ixsanex.modern.core.base.Exception401Model
import com.ixsanex.modern.features.profile.networking.model.ProfileModel
import com.ixsanex.modern.resources.DateTime
import com.ixsanex.modern.resources.appLang
import com.ixsanex.modern.resources.LocalStringProvider
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.ktor.http.encodeURLPath
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

const val DATE_IN_FORMAT_yyyy_MM_dd = "yyyy-MM-dd"
const val DATE_IN_FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss"
/**
 * The quoted 'T' is a literal separator, not a pattern letter.
 */
const val DATE_IN_FORMAT_yyyy_MM_dd_T_HH_mm_ss = "yyyy-MM-dd'T'HH:mm:ss"

@Composable
fun StringResource.get(args: Array<Any?>): String {
    val strings = LocalStringProvider.current
    val value = strings?.get(this, args.map { it ?: "null" })
    return value ?: "Default Text"
}
@Composable
fun ImageResource.get(): Painter {
    return painterResource(this)
}

@Composable
@JvmName("getImage")
fun get(image: ImageResource): Painter = image.get()

/**
 * "#" becomes an opaque alpha byte, so "#102030" is parsed as "FF102030". A string without "#" is
 * read as-is, and non-hex text throws NumberFormatException. An empty string gives a fixed
 * fallback color.
 */
fun String.convertHexToColor(): Color {
    if (this.isEmpty())
        return Color(color = 0xFFFFA500)
    val colorString = this.replace("#", "FF").toLong(16)
    return Color(colorString)
}

/**
 * Percent-encodes the path, then deletes every encoded double quote, so quotes vanish from the
 * result instead of appearing as "%22".
 */
fun String.encodeUrl(): String {
    return this.encodeURLPath().replace("%22", "")
}

@JvmName("encodeUrlOf")
fun encodeUrl(url: String): String = url.encodeUrl()


/**
 * Positive while the date is still ahead, negative once it has passed.
 */
fun String.getDifferenceBetweenTimeInMillis(): Long {
    // The shop sends dates as "yyyy-MM-ddTHH:mm:ss"; the space form is read the same way.
    val courseStartTime = DateTime.getDateInMilliSeconds(this.replace('T', ' '))
    val timeInMilli = DateTime.currentTimeInMilliSeconds
    return (courseStartTime - timeInMilli)
}

@JvmName("getDifferenceBetweenTimeInMillisOf")
fun getDifferenceBetweenTimeInMillis(dateBefore: String): Long = dateBefore.getDifferenceBetweenTimeInMillis()


fun String.replaceCumaWithNothing(): String {
    // Strips ASCII commas and a second separator character, so formatted numbers can be parsed.
    return this.replace(",", "").replace("\u066c", "")
}

fun String.convertEnglishDigitToFarsi(): String {
    // English UI keeps ASCII digits. Any other language maps each digit, so "12:30" becomes
    // "۱۲:۳۰", and non-digits pass through unchanged.
    if (appLang == "en")
        return this
    var result = ""
    if (this.isNotEmpty()) {
        for (i in this.indices)
            result += when (this[i]) {
                '0' -> '۰' //Farsi Zero
                '1' -> '۱' //Farsi One
                '2' -> '۲' //Farsi Two
                '3' -> '۳' //Farsi Three
                '4' -> '۴' //Farsi Four
                '5' -> '۵' //Farsi Five
                '6' -> '۶' //Farsi Six
                '7' -> '۷' //Farsi Seven
                '8' -> '۸' //Farsi Eight
                '9' -> '۹' //Farsi Nine
                else -> this[i]
            }
    }
    return result
}

@JvmName("convertEnglishDigitToFarsiOf")
fun convertEnglishDigitToFarsi(text: String): String = text.convertEnglishDigitToFarsi()


/**
 * Unlike the forward conversion, this runs regardless of the app language.
 */
fun String.convertFarsiDigitToEnglish(): String {
    var result = ""
    if (this.isNotEmpty()) {
        for (i in this.indices)
            result += when (this[i]) {
                '۰' -> '0' //Farsi Zero
                '۱' -> '1' //Farsi One
                '۲' -> '2' //Farsi Two
                '۳' -> '3' //Farsi Three
                '۴' -> '4' //Farsi Four
                '۵' -> '5' //Farsi Five
                '۶' -> '6' //Farsi Six
                '۷' -> '7' //Farsi Seven
                '۸' -> '8' //Farsi Eight
                '۹' -> '9' //Farsi Nine
                else -> this[i]
            }
    }
    return result
}

fun JsonElement.convertToString(): String {
    // Drops every double quote, so a JSON string "abc" yields abc. Quotes inside objects or arrays
    // are removed too.
    val results = this.toString().replace("\"", "")
    // check for empty Json
    return if (results.isEmpty()) "" else results
}


fun String.getMessageFrom401Response(): String {
    // Missing fields fall back to "", while unknown keys make the default Json throw.
    return Json.decodeFromString(Exception401Model.serializer(), this).message
}


fun String.checkUrlIsFile(): Boolean {
    // Checks only the segment after the last "/": ".../b.pdf" gives true and ".../a/" gives false.
    // With no slash, the whole string is checked.
    return this.substring(this.lastIndexOf('/') + 1, this.length).contains(".")
}

@JvmName("checkUrlIsFileOf")
fun checkUrlIsFile(url: String): Boolean = url.checkUrlIsFile()

/**
 * Renders right-to-left, justified text at the given pixel size. Images are capped at 300px wide,
 * shrinking to fit narrower screens.
 */
fun String.toHtmlData(fontSize: Int = 12) = """<!doctype html>
<html>

<head>
<style type="text/css">
body {
    font-size: ${fontSize}px;
    text-align: justify;
    color:#000000;
}
</style>
<meta http-equiv="Content-Type" content="text/html;  charset=utf-8">
<title>Title</title>
</head>

<body dir="rtl">
<meta name="viewport" content="width=device-width, initial-scale=1">
<style>img{display: inline; height: auto; width: 300px; max-width: 100%;align:top}</style>
$this
</body>

</html>"""

/**
 * The URL is inserted into src exactly as given.
 */
fun String.attachUrlToHtmlContent() =
    """<p><img class=" wp-image-192936 alignright" src="$this" /></p>"""

fun String.removeHtmlSpace() =
    replace("&nbsp;", " ")

@JvmName("removeHtmlSpaceOf")
fun removeHtmlSpace(text: String) = text.removeHtmlSpace()

@Composable
fun ProfileModel.Role.convertToText(): String {
    return when (this) {
        ProfileModel.Role.CUSTOMER -> stringResource(SharedRes.strings.customer)
        ProfileModel.Role.REFERRER -> stringResource(SharedRes.strings.referrer)
        ProfileModel.Role.VENDOR -> stringResource(SharedRes.strings.vendor)
    }
}
