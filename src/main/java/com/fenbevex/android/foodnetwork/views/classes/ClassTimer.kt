/*
 * Ticks once per second on a background Timer until an end time passes, and posts each tick to the
 * handler's thread through onTick.
 */
package com.fenbevex.android.foodnetwork.views.classes

import android.os.Handler
import java.util.Timer
import java.util.TimerTask

abstract class ClassTimer {

    /**
     * Bound to the thread that constructs this object, which is where onTick runs.
     */
    private val handler = Handler()

    private var timer = Timer()
    private var id = ""
    private var endTime = 0L

    @Synchronized
    private fun onTimer() {
        // Once the end has passed, the timer stops and endTime resets to 0, so the last onTick
        // receives 0 and a later resume does nothing.
        if (System.currentTimeMillis() > endTime) {
            stop()
            endTime = 0
        }

        handler.post {
            onTick(id, endTime)
        }
    }

    abstract fun onTick(id: String, endTime: Long)

    fun resume() {
        if (endTime > 0) {
            start(id, endTime)
        }
    }

    @Synchronized
    fun start(id: String, endTime: Long) {
        // A cancelled Timer cannot schedule again, so each start cancels the old one and builds a
        // new one.
        timer.cancel()

        this.endTime = endTime
        this.id = id

        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                onTimer()
            }
        }, 0, TIMER_INTERVAL)
    }

    /**
     * Keeps id and endTime, so resume can restart the same countdown.
     */
    fun stop() = timer.cancel()

    companion object {

        private const val TIMER_INTERVAL = 1000L
    }
}
