package com.ixsanex.modern.resources

import java.text.NumberFormat
import java.util.Locale

/**
 * Groups digits per the default locale, e.g. 1234567 becomes "1,234,567" in US English.
 */
fun formatNumber(number: Long) = try {
    // Format the number according to the user's locale
    val format = NumberFormat.getNumberInstance(Locale.getDefault())

    // Format the number
    format.format(number)
} catch (e: Exception) {
    ""
}

fun formatNumber(number: Int) = formatNumber(number.toLong())

@JvmName("formatNumberOf")
fun Long.formatNumber() = formatNumber(this)

@JvmName("formatNumberOf")
fun Int.formatNumber() = formatNumber(this.toLong())
