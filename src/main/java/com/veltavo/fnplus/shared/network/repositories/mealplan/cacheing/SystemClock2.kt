package com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing

import java.util.Calendar

/**
 * Default implementation that uses system time
 */
class SystemClock2 : Clock {
    /**
     * Epoch milliseconds; the Calendar's default time zone does not change this value.
     */
    override fun currentTimeMillis(): Long = Calendar.getInstance().timeInMillis
}
