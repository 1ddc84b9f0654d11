/*
 * Forwards a click only if more than 1000 ms of elapsed realtime passed since the last forwarded
 * click; dropped clicks don't reset the timer.
 */
package com.veltavo.fnplus.shared.utils

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val delegate: View.OnClickListener) :
    View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
            lastClickTime = SystemClock.elapsedRealtime()
            delegate.onClick(v)
        }
    }
}
