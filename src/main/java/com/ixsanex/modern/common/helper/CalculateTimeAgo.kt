/*
 * Turns an epoch-millisecond timestamp into a fixed Persian relative-time phrase by subtracting it
 * from DateTime's current time and picking the first threshold bucket the difference falls under.
 */
package com.ixsanex.modern.common.helper

import com.ixsanex.modern.resources.DateTime

object CalculateTimeAgo {
    private const val SECOND_MILLIS = 1000
    private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS

    fun getTimeAgo(timeStamp: Long): String? {
        val time: Long
        val currentTime = DateTime.currentTimeInMilliSeconds
        time = timeStamp

        // A zero or negative timestamp gives null rather than a phrase.
        if (time <= 0) {
            return null
        }

        // Example: a 125-minute difference (7,500,000 ms) passes the 90-minute check and reaches
        // the hour branch, giving 7500000 / 3600000 = 2 hours.
        val diff = currentTime - time
        if (diff < MINUTE_MILLIS) {//1 minute
            return "چند لحظه پیش"
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "یک دقیقه پیش"
        } else if (diff < 50 * MINUTE_MILLIS) {
            return (diff / MINUTE_MILLIS).toString() + " دقیقه پیش"
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "یک ساعت پیش"
        } else if (diff < 24 * HOUR_MILLIS) {
            return (diff / HOUR_MILLIS).toString() + " ساعت پیش"
        } else if (diff < 48 * HOUR_MILLIS) {
            return "دیروز"
        } else {
            return (diff / DAY_MILLIS).toString() + " روز پیش"
        }
    }

}
