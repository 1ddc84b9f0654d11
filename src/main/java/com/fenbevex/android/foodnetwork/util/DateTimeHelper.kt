/*
 * Defines ToggleState's integer on (1) and off (0) values; constructor arguments aren't kept.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context

open class DateTimeHelper(
    mContext: Context,
    mSystemUtils: SystemUtils,
    mDateUtils: DateUtils
) {

    object ToggleState {
        val onValue = 1
        val offValue = 0
    }
}
