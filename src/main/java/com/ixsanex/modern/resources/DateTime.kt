/*
 * Parses and formats dates with a new US-locale SimpleDateFormat on every call, so no formatter
 * instance is ever shared between calls. Parsing is strict, and any failure becomes null, which
 * callers turn into 0 or the original text.
 */
package com.ixsanex.modern.resources

import com.ixsanex.modern.extentions.DATE_IN_FORMAT_yyyy_MM_dd_HH_mm_ss
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date and time helpers over the device's time zone. Patterns are SimpleDateFormat patterns
 * (e.g. "yyyy-MM-dd'T'HH:mm:ss"); digits are always Latin.
 */
object DateTime {
    val currentTimeInMilliSeconds: Long
        @JvmName("currentTimeInMilliSeconds")
        get() = System.currentTimeMillis()

    fun getCurrentTimeInMilliSeconds(): Long = currentTimeInMilliSeconds

    /** The instant of [date] read with [format]; 0 when it does not parse. */
    fun getDateInMilliSeconds(date: String, format: String = DATE_IN_FORMAT_yyyy_MM_dd_HH_mm_ss): Long =
        parse(date, format)?.time ?: 0L

    /** [date] read with [inFormat] and written with [outFormat]; the text unchanged when it does not parse. */
    fun getFormattedDate(date: String, inFormat: String, outFormat: String): String =
        parse(date, inFormat)?.let { formatter(outFormat).format(it) } ?: date

    /** A Unix time stamp in seconds, written with [format]. */
    fun formatTimeStamp(time: Long, format: String): String = formatter(format).format(Date(time * 1000))

    /**
     * The Int value is widened first, so the seconds-to-milliseconds multiplication runs in Long:
     * 1,700,000,000 s becomes 1,700,000,000,000 ms without overflowing.
     */
    fun formatTimeStamp(time: Int, format: String): String = formatTimeStamp(time.toLong(), format)

    /** Today plus [days] days, written with [format]. */
    fun getForwardedDate(days: Int, format: String): String {
        // Calendar.add rolls over month and year ends, so 3 days after Dec 30 is Jan 2 of the next
        // year; negative days go back.
        val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }
        return formatter(format).format(calendar.time)
    }

    private fun formatter(pattern: String) = SimpleDateFormat(pattern, Locale.US)

    private fun parse(date: String, pattern: String): Date? =
        try {
            // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling into
            // the next year.
            formatter(pattern).apply { isLenient = false }.parse(date)
        } catch (e: Exception) {
            null
        }
}
