/*
 * Lists the three kinds of UI session start: cold, hot and warm.
 */
package com.veltavo.fnplus.shared.utils

enum class AppUISessionStartType {
    COLD, HOT, WARM
}
