/*
 * Counts down from a start value on the main thread, reporting the remaining time split into days,
 * hours, minutes and seconds at each interval. A coroutine loop computes the split, waits one
 * interval, subtracts it, then calls onTick. Once the remaining time is no longer above zero, it
 * calls onCountDownFinish.
 */
package com.ixsanex.modern.resources

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountDownTimer(
    private val initialMillis: Long,
    private val intervalMillis: Long,
    private val onTick: (days: Long, hours: Long, minutes: Long, seconds: Long) -> Unit,
    private val onCountDownFinish: () -> Unit

    ) {
    private var androidCountDownTimer: android.os.CountDownTimer? = null

    private var job: Job? = null

    private var targetTimeMillis = 0L

    fun start() {
        SystemClock.elapsedRealtime()
        targetTimeMillis = initialMillis
        job = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                val timeToFinish = targetTimeMillis
                when {
                    timeToFinish > 0L -> {
                        // For 90,061,000 ms: 90,061 s gives 1 day, 3,661 % 86,400 / 3,600 = 1
                        // hour, 61 / 60 = 1 minute and 1 second.
                        val days = (timeToFinish / 1000) / 86400
                        val hours = (timeToFinish / 1000) %86400 / 3600
                        val minutes = (timeToFinish / 1000) % 3600 / 60
                        val seconds = (timeToFinish / 1000) % 60

                        // The tick reports the remaining time measured before the wait
                        delay(intervalMillis)
                        targetTimeMillis -= intervalMillis
                        onTick(days, hours, minutes, seconds)
                    }

                    else -> {
                        onCountDownFinish()
                        break

                    }
                }
            }
        }
    }

    /**
     * Cancelling interrupts the pending delay, so no later tick or finish callback runs.
     */
    fun cancel() {
        job?.cancel()
    }
}
