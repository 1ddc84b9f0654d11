/*
 * Counts down to an end time and publishes the remaining milliseconds through LiveData, ticking
 * every 200 ms. Values appear only once fewer than 15 minutes remain, and the value is 0 on finish
 * or when the end time has already passed. startTimerIfIdle will not start a second timer while
 * one is held, and cancelTimer stops the timer but keeps the reference.
 */
package com.fenbevex.android.foodnetwork.repositories

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.utils.extensions.isNull
import java.util.Date

class CountdownRepository {
    private var timer: CountDownTimer? = null

    private val remaining: MutableLiveData<Long> = MutableLiveData()

    val remainingTime: LiveData<Long> get() = remaining

    class CountdownTickTimer(startTime: Long,
                             private val countDownValue: MutableLiveData<Long>) : CountDownTimer(startTime, 200) {
        override fun onFinish() {
            countDownValue.value = 0L
        }

        override fun onTick(millisUntilFinished: Long) {
            // The threshold is 15 × 60_000 = 900,000 ms, so with 20 minutes left nothing is
            // published until a tick falls below it.
            if (millisUntilFinished < ONE_MINUTE * 15) {
                countDownValue.value = millisUntilFinished
            }
        }
    }

    fun startTimer(endTime: Long) {
        val countDownTimeInMillis = endTime - Date().time

        // A past or current end time publishes 0 right away and creates no timer.
        if (countDownTimeInMillis <= 0L) {
            remaining.value = 0L
        } else {
            timer = CountdownTickTimer(countDownTimeInMillis, remaining).apply {
                start()
            }
        }
    }

    fun startTimerIfIdle(endTime: Long) {
        if (timer.isNull()) {
            startTimer(endTime)
        }
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    companion object {
        private const val ONE_MINUTE = 60_000L
    }
}
